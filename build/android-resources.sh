#!/bin/bash
# Puts the AARs' classes on the class paths and makes R and the resource package with aapt.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
pkgs=()
resargs=()
for dir in main test; do
  out=$T/classes; [ $dir = test ] && out=$T/test-classes
  for aar in $T/aar/$dir/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x=$T/aar-res/$name
    if [ ! -d "$x" ]; then
      mkdir -p "$x"
      unzip -qo "$aar" -d "$x"
      # aapt v1 knows neither <id name=""/> nor API 31's android:lStar
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\/>/d' -e 's#<attr format="[a-z|]*" name="(android:[A-Za-z]*)"/>#<attr name="\1"/>#g' {} + 2>/dev/null || true
    fi
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $out -x 'META-INF/*' 2>/dev/null || true
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $out -x "META-INF/*" 2>/dev/null || true; }; done
    if [ $dir = main ] && [ -d "$x/res" ] && [[ $name != support-* ]]; then
      resargs+=(-S "$x/res")
      if [ -s "$x/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_ 2>&1 | { grep -v '^Invalid ID 0x00000000\.$' || true; }
[ "${PIPESTATUS[0]}" = 0 ]
# androidx.core reads ColorStateListItem_android_lStar, which Android 10's aapt can't make
for r in $(grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r); do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i -E 's#(public static( final)? int ColorStateListItem_lStar *= *([0-9]+);)#\1 public static\2 int ColorStateListItem_android_lStar=\3;#' "$r"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.playbackiptvq.playbackiptvq
P
