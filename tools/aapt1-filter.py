#!/usr/bin/env python3
"""Rewrites for Debian's aapt v1 (see tools/android-res.sh).

aapt1-filter.py RES         rewrites one library's res/ in place into what aapt v1 reads
aapt1-filter.py --ids RES.. prints a values file declaring every id that the layouts use
aapt1-filter.py --r-java R  trims the generated R sources
"""
import os
import re
import sys


def files(root, ext):
    for folder, _, names in os.walk(root):
        for name in names:
            if name.endswith(ext):
                yield os.path.join(folder, name)


def filter_res(res):
    macros = {}
    for path in files(res, '.xml'):
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            with open(path, encoding='utf-8') as f:
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                    macros[name] = value
    for path in files(res, '.xml'):
        with open(path, encoding='utf-8') as f:
            text = old = f.read()
        text = re.sub(r'<id name=', '<item type="id" name=', text)
        text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                      lambda m: re.sub(r' format="[^"]*"', '', m.group(0)), text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
        if text != old:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def ids(roots):
    found = set()
    for root in roots:
        for path in files(root, '.xml'):
            with open(path, encoding='utf-8') as f:
                found.update(re.findall(r'@\+?id/([\w.]+)', f.read()))
    print('<resources>')
    for name in sorted(found):
        print(f'  <item type="id" name="{name}"/>')
    print('</resources>')


def r_java(root):
    for path in files(root, 'R.java'):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        text = re.sub(r'/\*\*.*?\*/\s*', '', text, flags=re.S)
        if path.endswith('com/google/android/material/R.java'):
            # src/main/java/com/google/android/material/R$drawable.java is that class
            text = re.sub(r'public static final class drawable \{.*?\n    \}\n', '', text, flags=re.S)
        # androidx.core reads this index; aapt v1 does not know android:lStar
        text = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)',
                      r'\1\n        public static final int ColorStateListItem_android_lStar = \2;', text)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


if __name__ == '__main__':
    if sys.argv[1] == '--ids':
        ids(sys.argv[2:])
    elif sys.argv[1] == '--r-java':
        r_java(sys.argv[2])
    else:
        filter_res(sys.argv[1])
