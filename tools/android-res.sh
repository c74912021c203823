#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run in generate-sources, from the project folder):
# puts the AARs' classes on the class path, readies their res/ for Debian's aapt v1 (once per AAR),
# pins the ids the code holds as numbers (public.xml), runs aapt to make R and target/app.ap_ for
# Robolectric, and makes the stand-in server's keys (stubs/server).
set -euo pipefail
T=target
GEN=$T/res-generated
R=$T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes "$GEN/values" "$R"

libres=()
packages=(com.belvovia.app_real com.bytedance.tools)
for scope in main test; do
  dest=$T/classes
  [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      unzip -q -o "$aar" -d "$d"
      rm -rf "$d"/res/*-v3[0-9]* "$d"/res/*-v[4-9][0-9]*
      [ -d "$d/res" ] && python3 tools/aapt1-filter.py "$d/res"
    fi
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $dest
    for j in "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $dest
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      libres+=(-S "$d/res")
    fi
    if [ $scope = main ] && [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
  rm -rf $dest/META-INF/MANIFEST.MF $dest/module-info.class $dest/META-INF/versions
done

# ids used before they are declared, and the pinned ids of R$drawable.java and the permission dialog
python3 tools/aapt1-filter.py --ids src/main/res $T/aar/*/res > "$GEN/values/ids.xml"
{
  echo '<resources>'
  sed -n 's/^ *\(public static final int \)\{0,1\}\([a-z0-9_]*\) = \([0-9]*\);$/\2 \3/p' \
    'src/main/java/com/google/android/material/R$drawable.java' |
    while read -r name id; do printf '  <public type="drawable" name="%s" id="0x%x"/>\n' "$name" "$id"; done
  echo '  <public type="layout" name="dialog_permission" id="0x7f0c0065"/>'
  echo '</resources>'
} > "$GEN/values/public.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$GEN" "${libres[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --custom-package com.syvinix.sm \
  --extra-packages "$extra" -J "$R" -F $T/app.ap_
python3 tools/aapt1-filter.py --r-java "$R"

[ -f stubs/server/make-keys.sh ] && bash stubs/server/make-keys.sh $T/stand-in
exit 0
