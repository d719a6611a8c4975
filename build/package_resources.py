#!/usr/bin/env python3
"""Builds the resources with Debian's aapt into an .ap_ and sets its package id (aapt 1 always
gives 0x7f) to the one R.java uses.

Usage: package_resources.py AndroidManifest.xml RES_DIR OUT.ap_ 0x44
The package id step rewrites, in resources.arsc and in every compiled XML file, the package chunk's id and each
0x7fxxxxxx reference: typed values of the types reference, attribute and their dynamic forms,
the parents and names of complex entries, attribute values and the XML resource maps.
"""
import os
import struct
import subprocess
import sys
import zipfile

REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)


def fix_id(buf, off, new):
    value = struct.unpack_from("<I", buf, off)[0]
    if value >> 24 == 0x7F:
        struct.pack_into("<I", buf, off, (new << 24) | (value & 0xFFFFFF))


def fix_value(buf, off, new):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in REFERENCE_TYPES:
        fix_id(buf, off + 4, new)


def fix_type_chunk(buf, start, new):
    header_size, _ = struct.unpack_from("<HI", buf, start + 2)
    entry_count, entries_start = struct.unpack_from("<II", buf, start + 12)
    for i in range(entry_count):
        offset = struct.unpack_from("<I", buf, start + header_size + 4 * i)[0]
        if offset == 0xFFFFFFFF:
            continue
        entry = start + entries_start + offset
        size, flags = struct.unpack_from("<HH", buf, entry)
        if flags & 0x0001:
            fix_id(buf, entry + 8, new)
            count = struct.unpack_from("<I", buf, entry + 12)[0]
            item = entry + size
            for _ in range(count):
                fix_id(buf, item, new)
                fix_value(buf, item + 4, new)
                item += 12
        else:
            fix_value(buf, entry + size, new)


def fix_arsc(buf, new):
    header_size = struct.unpack_from("<H", buf, 2)[0]
    pos = header_size
    while pos < len(buf):
        chunk_type, chunk_header, chunk_size = struct.unpack_from("<HHI", buf, pos)
        if chunk_type == 0x0200:
            struct.pack_into("<I", buf, pos + 8, new)
            inner = pos + chunk_header
            while inner < pos + chunk_size:
                inner_type, _, inner_size = struct.unpack_from("<HHI", buf, inner)
                if inner_type == 0x0201:
                    fix_type_chunk(buf, inner, new)
                inner += inner_size
        pos += chunk_size


def fix_xml(buf, new):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        chunk_type, chunk_header, chunk_size = struct.unpack_from("<HHI", buf, pos)
        if chunk_type == 0x0180:
            for off in range(pos + chunk_header, pos + chunk_size, 4):
                fix_id(buf, off, new)
        elif chunk_type == 0x0102:
            ext = pos + chunk_header
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + i * attr_size + 12, new)
        pos += chunk_size


def main(path, new):
    with zipfile.ZipFile(path) as source:
        items = [(info, bytearray(source.read(info))) for info in source.infolist()]
    for info, data in items:
        if info.filename == "resources.arsc":
            fix_arsc(data, new)
        elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
            fix_xml(data, new)
    with zipfile.ZipFile(path, "w") as target:
        for info, data in items:
            target.writestr(info, bytes(data))


if __name__ == "__main__":
    manifest, res, out, package_id = sys.argv[1:5]
    os.makedirs(os.path.dirname(out), exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-M", manifest, "-S", res,
                    "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", out], check=True)
    main(out, int(package_id, 0))
