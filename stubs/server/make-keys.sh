#!/usr/bin/env bash
# Stand-in helper for the cloud OCR services and the orders backend: the real services can't be
# reached here. Makes the TLS key, trust store and hosts file that StandInServer.java and the
# app's test JVM use. Usage: make-keys.sh <outdir>. Files that already exist are kept.
set -euo pipefail

out="${1:?usage: make-keys.sh <outdir>}"
pw=standin
mkdir -p "$out"

if [ ! -f "$out/server.p12" ]; then
  rm -f "$out/server.p12.tmp" "$out/trust.p12" "$out/server.crt" # a new key invalidates the old trust
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=aip.baidubce.com, O=stand-in" \
    -ext "SAN=dns:aip.baidubce.com,dns:ocr.tencentcloudapi.com,dns:localhost" \
    -storetype PKCS12 -keystore "$out/server.p12.tmp" -storepass "$pw" -keypass "$pw"
  mv "$out/server.p12.tmp" "$out/server.p12"
fi

if [ ! -f "$out/server.crt" ]; then
  # PEM copy of the certificate, handy for curl --cacert
  keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storetype PKCS12 \
    -storepass "$pw" -file "$out/server.crt"
fi

if [ ! -f "$out/trust.p12" ]; then
  rm -f "$out/trust.p12.tmp"
  keytool -importcert -noprompt -alias standin -file "$out/server.crt" \
    -storetype PKCS12 -keystore "$out/trust.p12.tmp" -storepass "$pw"
  mv "$out/trust.p12.tmp" "$out/trust.p12"
fi

if [ ! -f "$out/hosts" ]; then
  echo "127.0.0.1 aip.baidubce.com ocr.tencentcloudapi.com localhost" > "$out/hosts"
fi
