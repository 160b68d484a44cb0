#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): gathers the sources that are in the build,
# unpacks the AARs that Maven copied into target/aar and links the app's and the AARs'
# resources with aapt into R classes and target/resources.ap_.
set -euo pipefail
target=${1:-target}
root=$(pwd)

# 1. src/main/java and stubs/ less the files listed in left-out.txt (paths from the repo root).
{ grep -v '^\s*$' left-out.txt || true; } | sort -u > "$target/excluded.txt"
for src in src/main/java stubs; do
  inc="$target/included-$(basename "$src")"
  rm -rf "$inc" && mkdir -p "$inc"
  [ -d "$src" ] || continue
  find "$src" -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$target/excluded.txt" | while read -r f; do
    rel=${f#"$src"/}
    mkdir -p "$inc/$(dirname "$rel")"
    ln "$f" "$inc/$rel" 2>/dev/null || cp "$f" "$inc/$rel"
  done
done

# 2. the AARs: classes into target/classes, resources and packages for aapt
ex="$target/aar-exploded"
mkdir -p "$target/classes" "$ex"
packages=()
resdirs=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$ex/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$target/classes"
    done
    # aapt of Android 10 knows <item type="id" name="x"/>, not <id name="x"/>
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
    fi
    # ... nor a styleable that names one attribute twice, nor @id/x before x is declared
    [ -d "$dir/res" ] && python3 - "$dir/res" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('*.xml'):
    s = t = f.read_text()
    if f.parent.name.startswith('values'):
        def dedupe(m):
            seen = set()
            def one(a):
                if a.group(1) in seen:
                    return ''
                seen.add(a.group(1))
                return a.group(0)
            return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
        t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    else:
        t = s.replace('"@id/', '"@+id/')
    if t != s:
        f.write_text(t)
PY
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
done

# classes of an earlier build would hide a missing class: keep only the AARs' classes in target/classes
for jar in "$ex"/*/classes.jar "$ex"/*/libs/*.jar; do [ -f "$jar" ] || continue; unzip -Z1 "$jar"; done | sed 's#^#./#' | sort -u > "$target/aar-classes.txt"
(cd "$target/classes" && find . -type f | sort | comm -23 - "$target/aar-classes.txt" | xargs -r rm -f)

rdir="$target/generated-sources/r"
rm -rf "$rdir" && mkdir -p "$rdir"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -m ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
