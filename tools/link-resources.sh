#!/bin/bash
# Links the app's resources with those of its AARs, with Debian's aapt2 against framework-res.apk,
# into target/app.ap_ (for Robolectric) and writes the R classes of the app's three packages, of
# com.tuya.smart.activator.ui.kit and of each AAR whose classes read their own R.
# Usage: link-resources.sh <AAR files dir> <unpacked AARs dir> <framework-res.apk> <target dir>
set -euo pipefail
files=$1 aars=$2 framework=$3 out=$4
mkdir -p "$aars" "$out/res-compiled" "$out/generated-sources/r"
for aar in "$files"/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # framework-res.apk is API 29: resources for API 30 and later name attributes it lacks.
    rm -rf "$dir"/res/*-v3[0-9]*
    # Nor has it android:lStar (API 31), which newer androidx core names in a styleable.
    if [ -f "$dir/res/values/values.xml" ]; then sed -i '/<attr name="android:lStar"\/>/d' "$dir/res/values/values.xml"; fi
  fi
done
overlays=() packages=(com.cyrezo.smartcam.common com.cyrezo.tuya com.tuya.smart.activator.ui.kit)
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip="$out/res-compiled/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    overlays+=(-R "$zip")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$package" ] && [ -f "$dir/classes.jar" ] \
     && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${package//.//}/R\\$")" != 0 ]; then
    packages+=("$package")
  fi
done
rm -f "$out/res-compiled/app.zip"
aapt2 compile --dir src/main/res -o "$out/res-compiled/app.zip"
# The app's resources are the last overlay, so a name the app defines overrides an AAR's (app_name).
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml "${overlays[@]}" -R "$out/res-compiled/app.zip" \
  --auto-add-overlay --java "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o "$out/app.ap_"
