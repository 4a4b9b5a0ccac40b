#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AARs copied to target/aars (classes into target/classes,
# res beside them), makes R and target/resources.ap_ with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
A=$T/aar
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$GEN"
mkdir -p "$A" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

packages=()
libres=()
for aar in "$T"/aars/*.aar; do
  dir=$A/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -s "$dir/R.txt" ] && packages+=("$package")
  # The old support library's res clashes with AndroidX's; its R is made from the AndroidX names.
  if [ -d "$dir/res" ] && [[ ! $package =~ ^android\.(support|arch) ]]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    libres+=(-S "$dir/res")
  fi
done

# androidx.core declares android:lStar (API 31), which the API 29 framework lacks.
mkdir -p "$A/lstar/res/values"
echo '<manifest package="android"/>' > "$A/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101064a"/></resources>' \
  > "$A/lstar/res/values/lstar.xml"
aapt package -f -x -M "$A/lstar/AndroidManifest.xml" -S "$A/lstar/res" -I "$FRAMEWORK" -F "$A/lstar.apk"

# aapt warns at length about the lStar stub's entry count; its log is shown only when it fails.
link() {
  aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S "$A/app-res" "${libres[@]}" \
    -A src/main/assets -I "$FRAMEWORK" -I "$A/lstar.apk" "$@" 2> "$A/aapt.log" || { cat "$A/aapt.log"; exit 1; }
}

# The toast attributes are pinned in type 3 (public.xml); aapt v1 accepts that only while types 1 and 2 are
# empty, so a first pass lists every type and the second pins each other type's first name from type 4 on.
cp -r src/main/res "$A/app-res"
mv "$A/app-res/values/public.xml" "$A/public.xml"
link -P "$A/all.xml" -F "$A/first.ap_"
{
  grep -v '</resources>' "$A/public.xml"
  grep -o 'type="[^"]*" name="[^"]*"' "$A/all.xml" | grep -v '^type="attr"' | awk -F'"' '!seen[$2]++ {
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", $2, $4, 4 + n++ }'
  echo '</resources>'
} > "$A/app-res/values/public.xml"
link -m -J "$GEN" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"

printf 'android_resource_apk=%s\nandroid_merged_assets=%s\n' "$T/resources.ap_" "$PWD/src/main/assets" \
  > "$T/test-classes/com/android/tools/test_config.properties"
