#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class paths, makes R.java and the resource apk with aapt, and tells Robolectric
# where they are.
set -euo pipefail
top=$(pwd)
target="$top/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S "$top/src/main/res")
packages=(com.base.quick.flashlight)

# unpack ROOT OUT: each AAR under ROOT into target/aar, its classes into OUT
unpack() {
    local root=$1 out=$2 aar rel dir
    [ -d "$root" ] || return 0
    while IFS= read -r aar; do
        rel=${aar#"$root"/}
        # a test-scope copy of a main AAR is the same library: skip it
        if [ "$root" != "$target/aars/main" ] && [ -f "$target/aars/main/$rel" ]; then continue; fi
        dir="$target/aar/$(echo "${rel%.aar}" | tr '/' '_')"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
        done
        if [ "$out" = "$target/classes" ]; then
            if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done < <(find "$root" -name '*.aar' | sort)
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" -A "$top/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$top/src/main/AndroidManifest.xml" | head -n 1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
