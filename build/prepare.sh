#!/usr/bin/env bash
# Build step run by Maven before compiling (generate-sources):
#  1. links every source of src/main/java that is not listed in build/excluded.txt into target/build-src;
#  2. unpacks each AAR that Maven copied to target/aar: classes.jar into target/classes (test-only AARs into
#     target/test-classes) with its META-INF/*.kotlin_module (Kotlin finds top-level functions by it), res/ for aapt;
#  3. runs aapt over the app's and the AARs' resources and assets: R classes into target/generated-sources/r, target/resources.ap_;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
cd "$base"

rm -rf "$t/build-src"; mkdir -p "$t/build-src"
excl=$(mktemp); grep -v '^\s*#' build/excluded.txt | sed '/^\s*$/d' | sort -u > "$excl" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) | comm -23 - "$excl" |
while read -r f; do mkdir -p "$t/build-src/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$t/build-src/$f"; done
rm -f "$excl"

stamp=$t/aar-unpacked/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$t/aar" -newer "$stamp" -name '*.aar' 2>/dev/null | head -1)" ] || [ ! -d "$t/classes/androidx" ]; then
  rm -rf "$t/aar-unpacked"; mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes"
  for a in "$t"/aar/*.aar; do
    n=$(basename "$a" .aar); d=$t/aar-unpacked/$n
    case "$n" in com.daimajia.*)  # built against the old support library: jetified first (build/Jetify.java)
      r=${M2_REPO:-$HOME/.m2/repository}; cp=
      for j in com/android/tools/build/jetifier/jetifier-processor/1.0.0-beta10/jetifier-processor-1.0.0-beta10 \
          com/android/tools/build/jetifier/jetifier-core/1.0.0-beta10/jetifier-core-1.0.0-beta10 org/ow2/asm/asm/8.0.1/asm-8.0.1 \
          org/ow2/asm/asm-util/8.0.1/asm-util-8.0.1 org/ow2/asm/asm-commons/8.0.1/asm-commons-8.0.1 org/ow2/asm/asm-tree/8.0.1/asm-tree-8.0.1 \
          org/ow2/asm/asm-analysis/8.0.1/asm-analysis-8.0.1 org/jdom/jdom2/2.0.6/jdom2-2.0.6 \
          org/jetbrains/kotlin/kotlin-stdlib/1.3.71/kotlin-stdlib-1.3.71 com/google/code/gson/gson/2.8.0/gson-2.8.0; do cp=$cp$r/$j.jar:; done
      mkdir -p "$t/aar-jetified"; java -cp "$cp" build/Jetify.java "$a" "$t/aar-jetified/$n.aar"; a=$t/aar-jetified/$n.aar;;
    esac
    mkdir -p "$d"; (cd "$d" && unzip -q -o "$a")
    dest=$t/classes; case "$n" in androidx.test.*) dest=$t/test-classes;; esac
    [ -f "$d/classes.jar" ] && (cd "$dest" && unzip -q -o "$d/classes.jar" -x 'META-INF/*' && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true; })
    if [ -d "$d/res/values" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
    fi
  done
  touch "$stamp"
fi

pkgs=(); resargs=()
for d in "$t"/aar-unpacked/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  case "$(basename "$d")" in androidx.test.*) continue;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs+=("$p"); resargs+=(-S "$d/res")
done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
# The AARs' assets (the phone-number library's country data) go into the same package, as Android's build merges them.
rm -rf "$t/assets"; mkdir -p "$t/assets"
for a in "$t"/aar-unpacked/*/assets; do [ -d "$a" ] && cp -r "$a"/. "$t/assets/"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" -A "$t/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lordetor.klik.android
P

# the stand-in backend's settings: hosts file (at this run's address) and a keystore whose certificate names every host
ip=${STUB_IP:-127.0.0.1}
sed "s/^127\.0\.0\.1 /$ip /" stubs/hosts > "$t/hosts"
ks=$t/stub-keystore.p12
if [ ! -f "$ks" ] || [ stubs/hosts -nt "$ks" ]; then
  rm -f "$ks"
  san=$(grep -v '^#' stubs/hosts | awk 'NF==2{printf "dns:%s,", $2}')ip:127.0.0.1
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$san" \
    -keystore "$ks" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
fi
