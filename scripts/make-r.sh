#!/usr/bin/env bash
# Resources step of the build (Maven runs it in generate-sources): unpacks the AARs that Maven
# copied into target/aars, puts their classes on the class path (target/classes), and runs
# Debian's aapt over the app's resources and the libraries' to write R for the app and for
# each library, the resource apk, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
# unzip answers 11 when a jar holds nothing outside META-INF.
extract() { unzip -qqn "$1" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
for aar in "$t"/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
  fi
  extract "$d/classes.jar"
  for jar in "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then extract "$jar"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The tree holds its own Manifest class; build that one.
rm -f "$t/generated-sources/r/com/selvolor/tuanduoduo/Manifest.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.selvolor.tuanduoduo
android_merged_assets=$root/src/main/assets
PROPS
