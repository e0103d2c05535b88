#!/bin/sh
# Run by exec-maven-plugin in generate-sources, from the project folder, after
# dependency:build-classpath listed every AAR (all scopes) in target/aars.txt.
# AAR classes -> target/classes; all res -> aapt -> target/r/**/R.java + target/resources.ap_;
# Robolectric is pointed at the manifest and that resource apk.
set -eu
T=target; RES=""; PKGS=""
rm -rf $T/aar $T/r; mkdir -p $T/aar $T/r $T/classes $T/test-classes/com/android/tools
for f in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then   # aapt v1 lacks the <id name=".."/> shorthand of newer AARs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    RES="$RES -S $d/res"
  fi
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
[ -d src/main/assets ] && RES="$RES -A src/main/assets"
aapt package -f -m --auto-add-overlay -I "${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}" \
  -M src/main/AndroidManifest.xml -S src/main/res $RES --extra-packages "${PKGS#:}:com.appsflyer.adrevenue" -J $T/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
