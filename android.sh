#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Turns the libraries that the copy executions put
# in target/libs and target/test-libs into what kotlinc, javac and Robolectric read: their classes
# unpacked into target/classes (test-only ones into target/test-classes), and one aapt run that
# makes the resource apk (target/app.ap_) and every library's R class.
set -euo pipefail
cd "$(dirname "$0")/target"

unpack() { # unpack LIBS CLASSES: each AAR into aar/LIBS/NAME, the classes of every jar into CLASSES
    for f in "$1"/*.aar; do mkdir -p "aar/$1" && unzip -qo "$f" -d "aar/$1/$(basename "$f" .aar)"; done
    for j in "$1"/*.jar $(ls aar/"$1"/*/classes.jar aar/"$1"/*/libs/*.jar 2>/dev/null); do
        unzip -qqo "$j" -d "$2" -x 'module-info.class' 'META-INF/versions/*'
    done
}
if [ ! -e aar/done ]; then
    unpack libs classes
    unpack test-libs test-classes
    # Debian's aapt reads neither <id name="x"/> nor android:lStar, an attribute of API 31.
    find aar/libs -path '*/res/values*/*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' -e 's#<attr name="android:lStar"/>##g' {} +
    touch aar/done
fi

rm -rf gen && mkdir gen
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/libs/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $(for d in aar/libs/*/res; do echo "-S $d"; done) \
    -I /usr/share/android-framework-res/framework-res.apk -F app.ap_ -J gen --extra-packages "$packages"
# The app's own R.java is committed, with its ids pinned by res/values/public.xml.
rm gen/com/tordalia/live/R.java
javac -nowarn -d classes $(find gen -name R.java)
