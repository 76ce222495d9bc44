#!/usr/bin/env python3
"""Makes the bundled live-wallpaper package src/main/assets/wallpapers/golden_deer.lwp: a zip
holding lwp/lwp.xml (the scene marker the engine looks for) and a tiny placeholder image. No scene
is written; the engine stand-in draws a placeholder for it."""
import os, struct, zipfile, zlib

def png(rgb, size=16):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

out = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets', 'wallpapers', 'golden_deer.lwp')
with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
    z.writestr('lwp/lwp.xml', '<?xml version="1.0" encoding="utf-8"?>\n<lwp name="Golden Deer" image="scene.png" />\n')
    z.writestr('lwp/scene.png', png((0xD4, 0xA0, 0x17)))
