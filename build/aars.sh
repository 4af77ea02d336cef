#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars-*.txt) onto the class path and makes R with aapt.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/generated-test-resources/robolectric/com/android/tools"

unpack() { # list-file classes-dir
    local aar name
    for aar in $(tr ':' ' ' < "$1"); do
        # group and artifact in the name: two AARs may share a file name (runtime-1.1.1.aar)
        name=$(echo "$aar" | sed 's#.*/repository/##; s#\.aar$##; s#/#_#g')
        if [ ! -d "$T/aars/$name" ]; then
            unzip -q -o "$aar" -d "$T/aars/$name"
        fi
        [ -f "$T/aars/$name/classes.jar" ] && unzip -q -o "$T/aars/$name/classes.jar" -d "$2" -x 'META-INF/*'
        for jar in "$T/aars/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        echo "$name"
    done
}

main_aars=$(unpack "$T/aars-main.txt" "$T/classes")
unpack "$T/aars-test.txt" "$T/test-classes" > /dev/null

res_args=(-S src/main/res)
packages=()
for name in $main_aars; do
    [ -d "$T/aars/$name/res" ] && res_args+=(-S "$T/aars/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aars/$name/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${res_args[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/app.ap_"

cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.gallerio.srms_mobile
PROPS
