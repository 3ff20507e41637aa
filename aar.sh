#!/usr/bin/env bash
# Run by Maven (generate-sources) in a module's folder. Maven puts no AAR on a class path, so this
# unpacks the AARs that copy-dependencies left in target/aar/{main,test}: their classes into
# target/classes (test-only ones into target/test-classes). A module with an Android manifest then
# gets its R classes and target/resources.ap_ from aapt, and Robolectric finds that file through
# com/android/tools/test_config.properties.
set -euo pipefail
t=target
res=(-S src/main/res)
pkgs=()
for scope in main test; do
  for aar in "$t"/aar/"$scope"/*/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$(dirname "$aar")")
    [ "$scope" = test ] && [ -d "$t/aar/main/$name" ] && continue
    d=$t/aar-x/$name
    out=$t/classes
    [ "$scope" = test ] && out=$t/test-classes
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$scope" = main ] && [ -d "$d/res" ]; then
      # aapt v1 does not read aapt2's <id name="x"/>
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
[ -f src/main/AndroidManifest.xml ] || exit 0
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
echo "android_resource_apk=$PWD/$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
