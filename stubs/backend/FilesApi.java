// Part of the stand-in for the app's backend (see BackendServer): the app version with its APK download,
// and the plain GETs (payment protocol page, generated images, uploaded avatars).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class FilesApi extends Api {

    FilesApi(BackendServer srv) {
        super(srv);
        on("appversion/findnew", d -> {
            if (i(d, "deviceType") != st.version.deviceType) throw biz("暂无该设备的版本");
            return st.version;
        });
    }

    void setVersion(int versionCode, String versionName, boolean force) {
        Store.Version v = st.version;
        v.versionCode = versionCode;
        v.versionName = versionName;
        v.isForce = force ? 1 : 0;
        v.updateInfo = "新版本 " + versionName;
        v.downloadUrl = srv.baseUrl() + apkPath(v);
        v.updateTime = System.currentTimeMillis();
    }

    private static String apkPath(Store.Version v) {
        return "download/" + v.softName + "-" + v.versionName + ".apk";
    }

    /** The body of GET {base}path, or null (404). */
    byte[] get(String path) {
        synchronized (st) {
            if (path.equals("html/pay_protocol.html")) return protocol().getBytes(StandardCharsets.UTF_8);
            if (path.matches("img/[\\w-]+\\.png")) return png(path.hashCode());
            if (st.version.versionCode > 0 && path.equals(apkPath(st.version))) return apk(st.version);
            return st.files.get(path);
        }
    }

    static String type(String path) {
        if (path.endsWith(".html")) return "text/html; charset=UTF-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private String protocol() {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>购票协议</title></head><body>");
        sb.append("<h3>购票协议</h3><ol>");
        sb.append("<li>请核对乘船日期、班次、舱位及乘客证件信息，下单后请在规定时间内完成支付。</li>");
        sb.append("<li>乘客须持购票时登记的有效证件，于开船前到达码头检票登船。</li>");
        sb.append("<li>开船前可申请退票，退票手续费为票价的").append(st.refundRatio).append("%。</li>");
        sb.append("<li>团购兑票订单不可退票。</li>");
        sb.append("</ol></body></html>");
        return sb.toString();
    }

    /** A small APK-shaped zip naming the version. */
    private static byte[] apk(Store.Version v) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("version.txt"));
            // Only a version.txt entry goes into the zip. Unlike a real APK, the file holds no
            // AndroidManifest.xml, classes or signing data, so Android's package installer refuses
            // it. It is only good for checking the version check and the download path.
            zip.write((v.versionCode + " " + v.versionName).getBytes(StandardCharsets.UTF_8));
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A 64x40 PNG in a colour taken from seed, with a lighter band. */
    static byte[] png(int seed) {
        try {
            int w = 64, h = 40;
            int r = 64 + (seed & 0x7F), g = 64 + (seed >> 8 & 0x7F), b = 64 + (seed >> 16 & 0x7F);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                boolean band = y > h / 3 && y < h * 2 / 3;
                for (int x = 0; x < w; x++) {
                    raw.write(band ? 255 - (255 - r) / 2 : r);
                    raw.write(band ? 255 - (255 - g) / 2 : g);
                    raw.write(band ? 255 - (255 - b) / 2 : b);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream dz = new DeflaterOutputStream(z);
            dz.write(raw.toByteArray());
            dz.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
