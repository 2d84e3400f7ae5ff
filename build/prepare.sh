#!/usr/bin/env bash
# Turns the AARs that Maven copied (target/aar/main: the app's, target/aar/all: with the tests')
# into what javac and Robolectric use: their classes in target/classes or target/test-classes,
# R classes made by Debian's aapt from res/ and the libraries' res, the resource apk, and
# Robolectric's test_config.properties.
set -eu
target=$1
base=$(cd "$target/.." && pwd)
unpacked=$target/aar/unpacked
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools"

for aar in "$target"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    [ -d "$dir" ] && continue
    rm -rf "$dir.tmp"
    unzip -q -o "$aar" -d "$dir.tmp"
    if [ -d "$dir.tmp/res" ]; then
        # aapt v1 cannot read these forms of the libraries' res.
        grep -rl '<id name=' "$dir.tmp/res" | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
        grep -rl 'name="android:' "$dir.tmp/res" | xargs -r sed -i -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
        grep -rl '"@id/' "$dir.tmp/res" | xargs -r sed -i 's#"@id/#"@+id/#g'
    fi
    mv "$dir.tmp" "$dir"
    out=$target/test-classes
    [ -f "$target/aar/main/$name.aar" ] && out=$target/classes
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
done

# The app's res first, then each library before those it depends on (the leftmost wins).
order="materialdatetimepicker material constraintlayout appcompat appcompat-resources viewpager2
recyclerview coordinatorlayout transition cardview fragment core lifecycle-runtime
lifecycle-viewmodel savedstate tracing"
res_args=(-S "$base/src/main/res")
packages=()
for lib in $order $(ls "$target/aar/main" | sed 's/-[0-9][^-]*\.aar$//'); do
    dir=$(ls -d "$unpacked/$lib"-[0-9]* 2>/dev/null | head -1) || true
    [ -n "$dir" ] && [ -d "$dir/res" ] || continue
    case " ${res_args[*]} " in *" $dir/res "*) continue ;; esac
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview's R is in the sources with fixed ids; the others get theirs here.
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
        packages+=("$package")
    fi
done

apk=$target/resources.ap_
stamp=$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" -newer "$apk" 2>/dev/null | head -1 || true)
if [ ! -f "$apk" ] || [ -n "$stamp" ]; then
    rm -rf "$target/generated-sources/r"
    mkdir -p "$target/generated-sources/r"
    aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
        "${res_args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
        -J "$target/generated-sources/r" -F "$apk"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=vn.lanvetra.english
PROPS
