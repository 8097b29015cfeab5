#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (main) and target/aar-test (test only),
# puts their classes on the class paths, and runs aapt: R.java for the app, its extra packages
# and every AAR package (one set of ids), plus the resource apk that Robolectric loads.
set -euo pipefail
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "aapt.sh needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
cd "$(dirname "$0")/target"
S=(); P=(g3.uihome.homephotocollage g3.moduleadsmanager g3.featurestub)
for a in aar/*.aar aar-test/*.aar; do
  [ -e "$a" ] || continue
  d=${a%.aar}; c=classes; [[ $a == aar-test/* ]] && c=test-classes
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$c"; done
  [ $c = classes ] || continue
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true))
done
# aapt (v1) does not know aapt2's <id name=".."/>
find aar -path '*/res/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F app-res.apk
