#!/usr/bin/env bash
# Links src/main/res with every unpacked AAR's res/ through Debian's aapt: writes R.java for the app's
# package and each AAR's package, the resource APK, and Robolectric's test_config.properties.
set -euo pipefail
AAR_DIR=$1; FRAMEWORK=$2; ROOT=$3; OUT=$4
cd "$ROOT"
R_DIR=$OUT/generated-sources/r; APK=$OUT/resources.ap_; CFG=$OUT/generated-test-resources/com/android/tools
rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$CFG"
res_args=(); pkgs=()
for d in "$AAR_DIR"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
pkgs+=(com.google.zxing.client.android)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FRAMEWORK" -J "$R_DIR" -F "$APK" --extra-packages "$extra"
echo "aapt: R generated for com.obralin and ${#pkgs[@]} library packages"
cat > "$CFG/test_config.properties" <<CFGEOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=com.obralin
CFGEOF
