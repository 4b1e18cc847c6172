# Writes the placeholder sticker art (one solid shape each, lossless WebP 512x512 and PNG 96x96 tray icons) of the
# bundled packs (src/main/assets/<identifier>/) and of the stand-in server's remote pack (data/packs/2/), with the
# standard library only. usage (from the project root): python3 stubs/server/stickers/make_images.py
import struct, zlib, os

class BW:
    def __init__(self): self.bits=[]
    def w(self, v, n):
        for i in range(n): self.bits.append((v>>i)&1)
    def bytes(self):
        out=bytearray(); 
        for i in range(0,len(self.bits),8):
            b=0
            for j,bit in enumerate(self.bits[i:i+8]): b|=bit<<j
            out.append(b)
        return bytes(out)

def simple_code(bw, symbols):
    symbols=sorted(set(symbols))
    assert 1<=len(symbols)<=2 and all(s<256 for s in symbols)
    bw.w(1,1)                 # simple code
    bw.w(len(symbols)-1,1)
    bw.w(1,1)                 # first symbol in 8 bits
    bw.w(symbols[0],8)
    if len(symbols)==2: bw.w(symbols[1],8)
    return {s:(i if len(symbols)==2 else None) for i,s in enumerate(symbols)}

def entropy_image(bw, pixels, main):
    # pixels: list of (a,r,g,b)
    bw.w(0,1)                  # no colour cache
    if main: bw.w(0,1)         # no meta prefix codes
    cg=simple_code(bw,[p[2] for p in pixels])
    cr=simple_code(bw,[p[1] for p in pixels])
    cb=simple_code(bw,[p[3] for p in pixels])
    ca=simple_code(bw,[p[0] for p in pixels])
    simple_code(bw,[0])        # distance
    for a,r,g,b in pixels:
        for code,v in ((cg,g),(cr,r),(cb,b),(ca,a)):
            if code[v] is not None: bw.w(code[v],1)

def webp_two_colour(w, h, inside, colour):
    """lossless WebP, transparent background, `colour` (a,r,g,b) where inside(x,y); shape edges on multiples of 8"""
    assert w%8==0
    bw=BW()
    bw.w(0x2f,8); bw.w(w-1,14); bw.w(h-1,14); bw.w(1,1); bw.w(0,3)
    bw.w(1,1); bw.w(3,2); bw.w(1,8)             # colour-indexing transform, 2 colours
    c0=(0,0,0,0); c1=colour
    entropy_image(bw,[c0,tuple((c1[i]-c0[i])&255 for i in range(4))],False)
    bw.w(0,1)                                   # no more transforms
    packed=[]
    for y in range(h):
        for bx in range(w//8):
            v=0
            for j in range(8):
                if inside(bx*8+j,y): v|=1<<j
            packed.append((0,0,v,0))
    entropy_image(bw,packed,True)
    data=bw.bytes()
    chunk=b'VP8L'+struct.pack('<I',len(data))+data+(b'\0' if len(data)%2 else b'')
    return b'RIFF'+struct.pack('<I',4+len(chunk))+b'WEBP'+chunk

def png(w,h,inside,colour):
    a,r,g,b=colour
    raw=bytearray()
    for y in range(h):
        raw.append(0)
        for x in range(w):
            raw+=bytes((r,g,b,a)) if inside(x,y) else b'\0\0\0\0'
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    return b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',w,h,8,6,0,0,0))+chunk(b'IDAT',zlib.compress(bytes(raw),9))+chunk(b'IEND',b'')

def square(lo,hi): return lambda x,y: lo<=x<hi and lo<=y<hi
def rect(x0,x1,y0,y1): return lambda x,y: x0<=x<x1 and y0<=y<y1
def plus(lo,hi,t0,t1): return lambda x,y: (lo<=x<hi and t0<=y<t1) or (t0<=x<t1 and lo<=y<hi)
def frame(lo,hi,t): return lambda x,y: lo<=x<hi and lo<=y<hi and not (lo+t<=x<hi-t and lo+t<=y<hi-t)
def circle(cx,cy,rad): return lambda x,y: (x-cx)**2+(y-cy)**2<=rad*rad

packs={
 'src/main/assets/basic_shapes':((255,0x2e,0x86,0xde),{'square.webp':square(64,448),'wide.webp':rect(32,480,160,352),'tall.webp':rect(160,352,32,480),'plus.webp':plus(64,448,192,320),'frame.webp':frame(64,448,64)}),
 'src/main/assets/warm_shapes':((255,0xe8,0x5d,0x2a),{'block.webp':square(128,384),'bar.webp':rect(32,480,224,288),'pillar.webp':rect(224,288,32,480),'cross.webp':plus(32,480,216,296),'border.webp':frame(32,480,96)}),
 'stubs/server/stickers/data/packs/2':((255,0x3c,0xb3,0x71),{'dot.webp':square(192,320),'stripe.webp':rect(0,512,224,288),'ring.webp':frame(96,416,64)}),
}
for d,(colour,stickers) in packs.items():
    os.makedirs(d,exist_ok=True)
    open(os.path.join(d,'icon.png'),'wb').write(png(96,96,circle(48,48,40),colour))
    for name,shape in stickers.items():
        open(os.path.join(d,name),'wb').write(webp_two_colour(512,512,shape,colour))
