#!/usr/bin/env bash
# Android build steps Maven cannot do by itself. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin (build-classpath) listed the
# resolved .aar files, in Maven's dependency order, in
#   target/aars/main.path  (compile scope)
#   target/aars/test.path  (test scope: androidx.test:monitor, espresso-idling-resource)
# Paths are under src/main. It
#  1. unzips each AAR to target/aars/<scope>/NN-<name>/ and extracts its
#     classes.jar into target/classes (main) or target/test-classes (test),
#  2. runs aapt on the app res + every AAR's res: R.java for the app package,
#     the extra source packages and every AAR package (same ids in all), and
#     target/resources.ap_ (compiled resources for Robolectric),
#  3. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail

USAGE="usage: android-res.sh <basedir> <builddir> [pkg:pkg:... (source packages needing their own R)]"
BASE=${1:?$USAGE}
OUT=${2:?$USAGE}
IFS=: read -r -a EXTRA_PACKAGES <<< "${3:-}"
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -n 1)
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
    echo "android-res.sh: needs Debian's aapt and $FRAMEWORK_RES:" >&2
    echo "  apt-get install -y aapt android-framework-res" >&2
    exit 1
fi

GEN="$OUT/generated-sources/r"
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools"

# 1. Unpack AARs; their classes go straight into the output dir, which is on
#    both the compile and the test class path.
unzip_to() { # <zip> <dir> : unzip is much faster than one JVM per `jar xf`
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
    else (cd "$2" && jar xf "$1"); fi
}
unpack() { # <scope> <class output dir>
    local list="$OUT/aars/$1.path" dir="$OUT/aars/$1" n=0 aar d jar
    [ -f "$list" ] || { echo "missing $list (run via mvn)" >&2; exit 1; }
    if ! cmp -s "$list" "$dir/.unpacked"; then   # AAR set changed (or first run)
        rm -rf "$dir" && mkdir -p "$dir"
        while IFS= read -r -d: aar; do
            [ -n "$aar" ] || continue
            n=$((n + 1))
            d="$dir/$(printf %03d $n)-$(basename "$aar" .aar)"
            mkdir -p "$d" && unzip_to "$aar" "$d"
        done < <(tr -d '\n' < "$list"; printf :)
        cp "$list" "$dir/.unpacked"
    fi
    for jar in "$dir"/*/classes.jar "$dir"/*/libs/*.jar; do   # redone every build
        [ -f "$jar" ] && unzip_to "$jar" "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
}
unpack main "$OUT/classes"
unpack test "$OUT/test-classes"

# 2. aapt. -S order = precedence (first wins): app res, then the AARs.
res_args=(-S "$BASE/src/main/res")
packages=("${EXTRA_PACKAGES[@]}")   # the app package itself gets R via the manifest
while IFS= read -r m; do
    d=$(dirname "$m")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
    fi
    # A library needs an R class if it declares resources (non-empty R.txt).
    if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done < <(find "$OUT/aars/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$GEN" \
    --extra-packages "$extra" \
    -F "$OUT/resources.ap_"

# 3. Robolectric "build system API" config (binary resources mode).
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
