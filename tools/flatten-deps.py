#!/usr/bin/env python3
"""Flatten Android (AAR + JAR) dependencies for plain Maven.

Why: Gradle-published POMs often list AAR dependencies without <type>aar</type>,
so Maven asks for a .jar that does not exist.  This tool walks the POMs itself,
picks the HIGHEST version of each groupId:artifactId (Gradle semantics), reads the
real packaging (aar/jar) from each POM, and rewrites the block between
  <!-- BEGIN FLATTENED DEPS --> ... <!-- END FLATTENED DEPS -->
in pom.xml with one <dependency> per artifact, each with a *:* exclusion.
POMs are downloaded with Maven itself (one mvn call per round).
A line "=g:a:v" pins that version against every higher one asked for.
Usage: python3 tools/flatten-deps.py android-deps.txt pom.xml
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((1, int(p), ""))
        else: out.append((0, 0, p))       # qualifiers sort below numbers
    return out + [(1, -1, "")]             # release > prerelease with same prefix

def norm_version(v):
    v = v.strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v)  # Gradle strict version "[1.2.0]"
    if m: return m.group(1)
    m = re.fullmatch(r"[\[\(]([^,]*),.*", v)  # range: take lower bound
    if m and m.group(1): return m.group(1)
    return v

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch(coords):
    coords = sorted(set(coords))
    if not coords: return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in coords)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f'<groupId>tmp</groupId><artifactId>pomfetch</artifactId><version>1</version>'
                f'<dependencies>{deps}</dependencies></project>')
    print(f"fetching {len(coords)} POMs ...", file=sys.stderr)
    r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve",
                        f"-Dmaven.repo.local={REPO}"], capture_output=True, text=True)
    if r.returncode:
        print(r.stdout[-3000:], file=sys.stderr)

class Pom:
    cache = {}
    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            p = pom_path(g, a, v)
            cls.cache[k] = Pom(p) if os.path.exists(p) else None
        return cls.cache[k]

    def __init__(self, path):
        root = ET.parse(path).getroot()
        t = lambda e, n: (e.findtext(NS + n) or e.findtext(n) or "").strip()
        self.packaging = t(root, "packaging") or "jar"
        self.props = {}
        self.managed = {}
        self.constraints = []   # Gradle publishes its version constraints as <dependencyManagement>
        self.missing_parent = None
        par = root.find(NS + "parent")
        if par is not None:
            pg, pa, pv = t(par, "groupId"), t(par, "artifactId"), t(par, "version")
            pp = Pom.get(pg, pa, pv)
            if pp is None: self.missing_parent = (pg, pa, pv)
            else:
                self.props.update(pp.props); self.managed.update(pp.managed)
        self.props["project.version"] = t(root, "version") or (t(par, "version") if par is not None else "")
        self.props["project.groupId"] = t(root, "groupId") or (t(par, "groupId") if par is not None else "")
        pr = root.find(NS + "properties")
        if pr is not None:
            for e in pr: self.props[e.tag.replace(NS, "")] = (e.text or "").strip()
        dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                self.managed[(self.i(t(d, "groupId")), self.i(t(d, "artifactId")))] = self.i(t(d, "version"))
                if t(d, "scope") != "import":
                    self.constraints.append((self.i(t(d, "groupId")), self.i(t(d, "artifactId")), norm_version(self.i(t(d, "version")))))
        self.deps = []
        ds = root.find(f"{NS}dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                scope = t(d, "scope") or "compile"
                if scope not in ("compile", "runtime") or t(d, "optional") == "true": continue
                g, a = self.i(t(d, "groupId")), self.i(t(d, "artifactId"))
                v = self.i(t(d, "version")) or self.managed.get((g, a), "")
                if t(d, "classifier") or not v: continue
                self.deps.append((g, a, norm_version(v)))

    def i(self, s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s

def main():
    roots, dropped, pinned = [], set(), set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line.startswith("-"): dropped.add(tuple(line[1:].split(":")))
        elif line.startswith("="): g, a, v = line[1:].split(":"); roots.append((g, a, v)); pinned.add((g, a))
        elif line: g, a, v = line.split(":"); roots.append((g, a, v))
    selected = {(g, a): v for g, a, v in roots}
    for _round in range(30):
        missing, changed, seen, constraints = set(), False, set(), []
        stack = [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in seen: continue
            seen.add(ga)
            pom = Pom.get(*ga, selected[ga])
            if pom is None: missing.add((*ga, selected[ga])); continue
            if pom.missing_parent: missing.add(pom.missing_parent); Pom.cache.pop((*ga, selected[ga])); continue
            constraints += pom.constraints
            for g, a, v in pom.deps:
                if (g, a) in dropped: continue
                if (g, a) in pinned: stack.append((g, a)); continue
                cur = selected.get((g, a))
                if cur is None or vkey(v) > vkey(cur):
                    selected[(g, a)] = v; changed = True
                stack.append((g, a))
        for g, a, v in constraints:       # align versions like Gradle (only for modules in the graph)
            if (g, a) in seen and (g, a) not in pinned and v and "$" not in v and vkey(v) > vkey(selected[(g, a)]):
                selected[(g, a)] = v; changed = True
        if missing:
            fetch(missing)
            for m in missing: Pom.cache.pop(m, None)
            still = [m for m in missing if not os.path.exists(pom_path(*m))]
            if still: sys.exit(f"POMs not available: {still}")
            continue
        if not changed: break
    out = []
    for (g, a) in sorted(seen):
        v = selected[(g, a)]
        pk = Pom.get(g, a, v).packaging
        typ = "aar" if pk == "aar" else "jar"
        if pk == "pom": continue
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   + (f"<type>{typ}</type>" if typ != "jar" else "")
                   + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    block = "\n".join(out)
    pom_file = sys.argv[2]
    txt = open(pom_file).read()
    new = re.sub(r"(<!-- BEGIN FLATTENED DEPS[^>]*-->).*?(\s*<!-- END FLATTENED DEPS -->)",
                 lambda m: m.group(1) + "\n" + block + m.group(2), txt, flags=re.S)
    open(pom_file, "w").write(new)
    print(f"{len(out)} dependencies written to {pom_file}", file=sys.stderr)
    for line in out: print(re.sub(r"<exclusions>.*", "", re.sub(r"</?(dependency|groupId|artifactId|version|type)>", " ", line)).split() and " ".join(re.findall(r">([^<]+)<", line.split("<exclusions>")[0])))

main()
