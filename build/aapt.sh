#!/usr/bin/env bash
# Compiles the resources with Debian's aapt 1: the app's res first, every library's res after
# it, into R classes for the manifest package, each library package and each R package the
# tree imports, and into a resource .ap_ that Robolectric reads (test_config.properties).
set -euo pipefail
T=$1
root=$(cd "$(dirname "$0")/.." && pwd)
deps="$root/deps/target"
res=(-S "$root/src/main/res")
for d in "$deps"/aar/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
packages=$(grep -v '^$' "$deps/aar-packages.txt" | tr '\n' ':')
packages+="com.pellavia.comm:com.pellavia.www.company.yxym.news:com.pellavia.www.company.yxym.media"
packages+=":com.pellavia.www.company.yxym.mine:com.melnefen.cvaar"
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$packages"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
