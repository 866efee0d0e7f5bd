/*
 * Robolectric tests of the classes in package unnamed, each driven through its public surface.
 * Parcelable types are written to a Parcel and read back. Binder proxies are driven by in-process
 * Binders whose onTransact forwards or scripts replies. The protobuf message is checked byte for
 * byte. The Picasso asset handler reads a framework asset, and PostRequestTask posts to a local
 * HttpServer. The small runnable, function and populator classes are checked for what they write
 * into their targets.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.protobuf.nano.MessageNano;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    @Test
    public void intPairAndFusedLocationRequestRoundTrip() {
        Parcel p = Parcel.obtain();
        new IntPair(3, -7).writeToParcel(p, 0);
        // Rewinds to 0 so the reader starts at the first byte written.
        p.setDataPosition(0);
        IntPair pair = IntPair.CREATOR.createFromParcel(p);
        assertEquals(Arrays.asList(3, -7), Arrays.asList(pair.first, pair.second));

        // A field running past its object's end is rejected.
        p.setDataPosition(0);
        int start = SafeParcelWriter.beginObjectHeader(p);
        // A SafeParcel field header packs the size in the high 16 bits and the field id in the low
        // 16: this field claims 8 bytes, but only one 4-byte int follows before finishObjectHeader
        // closes the object.
        p.writeInt(8 << 16 | 9);
        p.writeInt(0);
        SafeParcelWriter.finishObjectHeader(p, start);
        // An int after the object's end, so the field's claimed 8 bytes would still fit in the
        // parcel; the read must fail on the object bound, not on the parcel's end.
        p.writeInt(0);
        p.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> IntPair.CREATOR.createFromParcel(p));
        p.recycle();

        LocationUpdateListenerStub locationListener = new LocationUpdateListenerStub();
        Binder providerCallback = new Binder();
        FusedLocationRequest read = roundTrip(new FusedLocationRequest(2, new LocationRequestSpec(5000, 100), locationListener, providerCallback));
        assertEquals(2, read.versionCode);
        assertEquals(new LocationRequestSpec(5000, 100), read.request);
        // In-process the listener binder comes back as the same object.
        assertSame(locationListener, read.locationListener);
        // The callback is read back as a binder wrapped in FusedLocationProviderCallbackProxy,
        // whose asBinder gives back the original Binder.
        assertTrue(read.providerCallback instanceof FusedLocationProviderCallbackProxy);
        assertSame(providerCallback, read.providerCallback.asBinder());

        // Null request, listener and callback all read back as null.
        read = roundTrip(new FusedLocationRequest(1, null, null, null));
        assertEquals(Arrays.asList(1, null, null, null), Arrays.asList(read.versionCode, read.request, read.locationListener, read.providerCallback));
    }

    private static FusedLocationRequest roundTrip(FusedLocationRequest request) {
        Parcel p = Parcel.obtain();
        request.writeToParcel(p, 0);
        p.setDataPosition(0);
        FusedLocationRequest read = FusedLocationRequest.CREATOR.createFromParcel(p);
        // The reader must consume exactly what the writer wrote, no more and no less.
        assertEquals(p.dataSize(), p.dataPosition());
        p.recycle();
        return read;
    }

    @Test
    public void optionalIntMessageWritesOnlySetFields() throws Exception {
        OptionalIntMessage message = new OptionalIntMessage();
        message.firstValue = 1;
        message.thirdValue = 300;
        byte[] bytes = MessageNano.toByteArray(message);
        // Field 1 is tag 0x08 (1<<3, varint) with value 1. Field 3 is tag 0x18 with 300 as a
        // varint: the low seven bits 0x2C with the high bit set give 0xAC, then 300>>7 = 2. The
        // unset field 2 writes nothing.
        assertArrayEquals(new byte[] {0x08, 0x01, 0x18, (byte) 0xAC, 0x02}, bytes);
        OptionalIntMessage read = MessageNano.mergeFrom(new OptionalIntMessage(), bytes);
        assertEquals(Arrays.asList(1, null, 300), Arrays.asList(read.firstValue, read.secondValue, read.thirdValue));
    }

    @Test
    public void nativeAdImageServesItsFiveCallsThroughAProxy() throws Exception {
        ColorDrawable drawable = new ColorDrawable(0xFF00FF00);
        Uri uri = Uri.parse("http://h/a.png");
        NativeAdImage image = new NativeAdImage(drawable, uri, 1.5, 640, 480);
        // On the local object asInterface returns that object itself.
        assertSame(image, NativeAdImage.asInterface(image));

        // Forwards calls only, so asInterface finds no local object.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return image.transact(code, data, reply, flags);
            }
        };
        INativeAdImage proxy = NativeAdImage.asInterface(remote);
        assertTrue(proxy instanceof NativeAdImageProxy);
        // The drawable crosses as an ObjectWrapper binder; unwrapping in the same process gives
        // back the same instance.
        assertSame(drawable, ObjectWrapper.unwrap(proxy.getDrawable()));
        assertEquals(uri, proxy.getUri());
        assertEquals(Arrays.asList(1.5, 640, 480), Arrays.asList(proxy.getScale(), proxy.getWidth(), proxy.getHeight()));
        // A proxy built directly on a NativeAdImage with a null uri reads back null.
        assertNull(new NativeAdImageProxy(new NativeAdImage(null, null, 0, 0, 0)).getUri());
    }

    @Test
    public void certDataProxyReadsRepliesAndRemoteExceptionsPropagate() throws Exception {
        IObjectWrapper cert = ObjectWrapper.wrap("cert");
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Fails unless the proxy wrote the ICertData descriptor first. Code 1 replies with
                // the cert binder, code 3 with a SecurityException, and any other code with 7.
                data.enforceInterface("com.google.android.gms.common.internal.ICertData");
                if (code == 3) {
                    reply.writeException(new SecurityException("denied"));
                } else if (code == 1) {
                    reply.writeNoException();
                    reply.writeStrongBinder(cert.asBinder());
                } else {
                    reply.writeNoException();
                    reply.writeInt(7);
                }
                return true;
            }
        };
        CertDataProxy proxy = new CertDataProxy(remote);
        assertSame(cert, proxy.getCertificate());
        assertEquals(7, proxy.getCertType());
        // Both transact helpers read the reply header and rethrow the remote SecurityException.
        assertThrows(SecurityException.class, () -> proxy.transactRemote(3, proxy.obtainParcel()));
        assertThrows(SecurityException.class, () -> proxy.transactForReply(3, proxy.obtainParcel()));
    }

    @Test
    public void nativeAdWrapperReportsImagesOnlyWithALogo() throws Exception {
        Map<String, Object> values = new HashMap<>();
        values.put("getImages", Arrays.asList("a", "b"));
        NativeAdData data = (NativeAdData) java.lang.reflect.Proxy.newProxyInstance(NativeAdData.class.getClassLoader(),
                new Class<?>[] {NativeAdData.class}, (proxy, method, args) -> values.get(method.getName()));
        AdController controller = new AdController();
        NativeAdWrapper ad = new NativeAdWrapper("unit", controller, data);
        // Without a logo the two images are withheld and an empty list is returned.
        assertEquals(Collections.emptyList(), ad.getImages());
        values.put("getLogo", new NativeAdImage(null, null, 1, 1, 1));
        assertEquals(Arrays.asList("a", "b"), ad.getImages());
        values.put("getImages", Collections.emptyList());
        assertEquals(Collections.emptyList(), ad.getImages());

        // Each getMediaView call makes a new wrapper, but every one wraps the controller itself.
        IObjectWrapper first = ad.getMediaView();
        assertNotSame(first, ad.getMediaView());
        assertSame(controller, ObjectWrapper.unwrap(first));
        assertSame(controller.adChoices.getHolder(), ad.getAdChoicesInfo());
    }

    @Test
    public void assetRequestHandlerOpensAndroidAssets() throws Exception {
        AssetRequestHandler handler = new AssetRequestHandler(RuntimeEnvironment.getApplication());
        // Only the file scheme with a first path segment of android_asset is accepted; the sdcard
        // path and the content scheme are not.
        assertTrue(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///android_asset/x")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///sdcard/x")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("content://android_asset/x")).build()));

        // Framework assets are served to every app, so one stands in for an app asset.
        String name = "images/android-logo-mask.png";
        RequestHandler.Result result = handler.load(new Request.Builder(Uri.parse("file:///android_asset/" + name)).build(), 0);
        assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
        assertArrayEquals(Resources.getSystem().getAssets().open(name).readAllBytes(), Okio.buffer(result.getSource()).readByteArray());
    }

    @Test
    public void postRequestTaskSendsJsonAndReportsTheOutcome() throws Exception {
        // Port 0 lets the system pick a free port. The handler records the method, Content-Type
        // and body, then answers 200 "done" on /ok and 403 "nope" on any other path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> received = new java.util.ArrayList<>();
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod());
            received.add(exchange.getRequestHeaders().getFirst("Content-Type"));
            received.add(new String(exchange.getRequestBody().readAllBytes()));
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] reply = (ok ? "done" : "nope").getBytes();
            exchange.sendResponseHeaders(ok ? 200 : 403, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Outcome outcome = new Outcome();
            // run() is called on the test thread, so the callback has fired before the next line.
            new PostRequestTask(base + "/ok", new JSONObject().put("id", 5), outcome).run();
            assertEquals(Arrays.asList("POST", "application/json; charset=utf-8", "{\"id\":5}"), received);
            assertEquals("success done", outcome.result);

            new PostRequestTask(base + "/no", new JSONObject(), outcome).run();
            // The error argument is null for an HTTP error status, so the string ends in "null".
            assertEquals("failure 403 nope null", outcome.result);
        } finally {
            server.stop(0);
        }
        Outcome refused = new Outcome();
        // The server is stopped, so the connection is refused: status -1, no body, and a java.net
        // exception as the error.
        new PostRequestTask(base + "/ok", new JSONObject(), refused).run();
        assertTrue(refused.result, refused.result.startsWith("failure -1 null java.net."));
    }

    /**
     * Keeps only the last callback as text, e.g. "failure 403 nope null".
     */
    private static final class Outcome implements PostCallback {
        String result;

        @Override
        public void onSuccess(String body) {
            result = "success " + body;
        }

        @Override
        public void onFailure(int status, String body, Throwable error) {
            result = "failure " + status + " " + body + " " + error;
        }
    }

    @Test
    public void runnableFunctionAndPopulatorFillTheirTargets() {
        WebViewHolder holder = new WebViewHolder();
        holder.webView = new WebView(RuntimeEnvironment.getApplication());
        new LoadDataRunnable(holder, "<p>hi</p>").run();
        assertEquals("<p>hi</p>", shadowOf(holder.webView).getLastLoadData().data);

        EntryContainer container = new EntryContainer();
        EntryValue value = new EntryValue(42);
        // The function stores the value under "k" and returns the same container it was given.
        assertSame(container, new PutEntryFunction("k", value).apply(container));
        assertSame(value, container.entries.get("k"));

        OptionalIntMessage payload = new OptionalIntMessage();
        FormatTarget target = new FormatTarget();
        // Both nested objects are set first so populate has holders to write into.
        target.formatHolder = new FormatTarget.FormatHolder();
        target.payloadWriter = new FormatTarget.PayloadWriter();
        new FormatPopulator(7, "label", payload, "session").populate(target);
        assertEquals(Arrays.asList(7, "label", payload, "session"),
                Arrays.asList(target.formatHolder.code, target.payloadWriter.label, target.payloadWriter.payload, target.sessionId));
    }
}
