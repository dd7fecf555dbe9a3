#!/usr/bin/env bash
# Unpacks the AARs that deps/pom.xml copied: their classes (and libs/*.jar) into deps'
# target/classes, their res and manifest under target/aar/<name>/ for aapt, with the rewrites
# aapt 1 needs (BUILD-NOTES, and two more: a framework attribute redeclared with a format, and a
# layout's forward reference to an id it declares later). Rewrites ARouter's support-library
# names (Jetify.java) in its api classes and in a copy of its route compiler, and SmartRefreshLayout's.
set -euo pipefail
T=$1
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$T/classes" "$T/aar"
: > "$T/aar-packages.txt"
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$T/aar-packages.txt"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    find "$d/res" -path '*/color*' -name '*.xml' -exec sed -i -E 's/android:lStar="[^"]*"//g' {} +
  fi
done
java "$here/Jetify.java" "$T/classes/com/alibaba"
java "$here/Jetify.java" "$T/classes/com/scwang"
java "$here/Jetify.java" "$T/processors/arouter-compiler-1.5.2.jar" "$T/processors/arouter-compiler-androidx.jar"
