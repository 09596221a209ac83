#!/usr/bin/env bash
# Unpacks the AARs Maven resolved onto the class path and links the app's and the libraries'
# resources with Debian's aapt (v1) into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

packages="cc.dm_video"
res_args=()

# unpack AAR CLASSES_DIR: its jars into CLASSES_DIR (first on the list wins), its res and package
unpack() {
    local dir="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qn "$jar" -d "$2"
    done
    [ "$2" = "$T/classes" ] || return 0
    local package
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$package" in
        # the old support library's attributes clash with androidx's: only its R class is kept
        android.support.compat|android.support.coordinatorlayout)
            packages="$packages:$package"; return 0 ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt2-only forms that aapt v1 does not read
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
        packages="$packages:$package"
    fi
}

IFS=: read -r -a runtime <<< "$(cat "$T/aars-runtime.txt")"
for aar in "${runtime[@]}"; do unpack "$aar" "$T/classes"; done
IFS=: read -r -a tests <<< "$(cat "$T/aars-test.txt")"
for aar in "${tests[@]}"; do
    [[ " ${runtime[*]} " == *" $aar "* ]] || unpack "$aar" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" \
    -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
    --extra-packages "$packages"

echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
