#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar and runs aapt over the app's and their resources,
# giving target/generated-sources/r (R classes) and target/resources.ap_ (the resource apk for Robolectric).
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
RES=""
PKGS=""
for aar in $T/aar/*.aar; do
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" -d $T/classes || true; }
    if [ -d "$d/res" ]; then
        # aapt v1 can't read <id name=.../> or the API 31 attribute android:lStar
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g' {} +
        RES="$RES -S $d/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && PKGS="${PKGS:+$PKGS:}$pkg"
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $RES \
    --auto-add-overlay --extra-packages "$PKGS" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
