package app.keystore;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.security.identity.IdentityCredential;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.Rational;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.keystore.AudioSpecSource;
import app.keystore.Recording;
import app.keystore.g0_2;
import app.keystore.VideoRecorder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import e0.OperationCanceledException;

import e5.DrawableLoader;
import shared.Logger;
import shared.SampleRateResolver;
import e5.CameraXExecutors;
import e5.CallbackToFutureAdapter;

import e7.KeyEventReplyCollector;

import id.satukarya.satukarya_mobile.R;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Adler32;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

import k0.ForwardingObserver;
import k0.Observer;
import k0.Observable;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Of the methods below, only apply, get and toString look at kind. c, j and k read primary as a
 * keystore alias, d and h lock on the HashMap in secondary, and n and o settle the Completer in
 * primary.
 */
public class KeyStoreCipher implements i1.EncoderCallback, y3.f_2, d4.b_2, com.it_nomads.fluttersecurestorage.ciphers.KeyCipher, futures.ResultCallback, i4.CriticalSection, m6.EncoderConfig, b2.c_2, storage.DbFunction, Observable, o1.Resolver {
    /**
     * Filled by getInstance on the first call and returned unchanged on later calls; nothing in
     * this class resets it.
     */
    public static KeyStoreCipher instance;

    /**
     * What each slot holds depends on kind. For kind 5, primary is the keystore alias, secondary
     * the Context and tertiary the storage options. For kind 12, primary is the responder array,
     * secondary the set of redispatched events and tertiary the view.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Read only by apply, get and toString to choose a branch. The int-first constructors take it
     * straight from the caller, so values such as 3 and 19 are chosen by whatever code creates the
     * instance.
     */
    public final int kind;

    /**
     * Stores the three objects in slot order. The boolean is never read; it only keeps this
     * overload apart from the four-argument one, which takes the kind last. g uses this form for
     * kind 20 (store, context, event) and get uses it for kind 17 (context, store, scheduler
     * config).
     */
    public KeyStoreCipher(int i, Object obj, Object obj2, Object obj3, boolean z) {
        kind = i;
        primary = obj;
        secondary = obj2;
        tertiary = obj3;
    }

    /**
     * The objects are rotated: the first goes to tertiary, the second to primary and the third to
     * secondary, unlike the five-argument form. Argument order must match the slots the role's
     * methods read.
     */
    public KeyStoreCipher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.tertiary = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    /**
     * Leaves all three slots null; getInstance relies on this and assigns the loader, component
     * and executor afterwards.
     */
    public KeyStoreCipher(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 22 prepares the observer role: secondary becomes the observer-to-executor map that h
     * and d lock on and update. Kind 28 only needs a queue in primary. Any other kind gets two
     * HashMaps and a fallback encoder, the layout registerEncoder expects: primary holds
     * registered encoders and secondary holds entries that registration clears.
     */
    public KeyStoreCipher(int i) {
        this.kind = i;
        switch (i) {
            case 22:
                this.primary = new androidx.lifecycle.MutableLiveData();
                this.secondary = new HashMap();
                return;
            case 28:
                this.primary = new ConcurrentLinkedQueue();
                return;
            default:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                this.tertiary = f5.FallbackObjectEncoder.INSTANCE;
                return;
        }
    }

    public KeyStoreCipher(d0.g config) {
        kind = 6;
        primary = config;
        secondary = f5.i_2.b(1);
        tertiary = f5.i_2.c(d0.d_2.a);
    }

    /**
     * The two getClass calls throw NullPointerException for a null source or profile before any
     * slot is set. The Rational is stored unchecked and later passed to the sample rate resolver
     * in get.
     */
    public KeyStoreCipher(AudioSpecSource audioSource, k0.AudioProfile audioProfile, Rational rational) {
        this.kind = 18;
        audioSource.getClass();
        audioProfile.getClass();
        this.primary = audioSource;
        this.secondary = audioProfile;
        this.tertiary = rational;
    }

    /**
     * Kind 11 keeps the future to propagate in secondary and the completer to settle in primary.
     * The tag goes in tertiary, where handleError uses it to build the cancellation message.
     */
    public KeyStoreCipher(async.PendingResult future, o1.Completer completer, String tag) {
        this.kind = 11;
        this.secondary = future;
        this.primary = completer;
        this.tertiary = tag;
    }

    /**
     * Which managers exist depends on the API level: from Q (29) the BiometricManager goes in
     * secondary, and up to Q the fingerprint helper goes in tertiary. On API 29 both are set,
     * above it only secondary is set, and below it only tertiary. canAuthenticate and
     * canAuthenticateFingerprint log and return 1 when the slot they need is null.
     */
    public KeyStoreCipher(b4.BiometricManagerInjector context) {
        this.kind = 23;
        primary = context;
        secondary = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? m.BiometricManagerApi29.create(context.context) : null;
        tertiary = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? new n2.FingerprintManagerCompat() : null;
    }

    /**
     * The lock guards only the WeakHashMap of the last layout info per activity. Its weak keys let
     * an activity be garbage-collected without its entry being removed by hand.
     */
    public KeyStoreCipher(h2.b_2 channel) {
        kind = 26;
        primary = channel;
        secondary = new ReentrantLock();
        tertiary = new WeakHashMap();
    }

    /**
     * Takes ownership of the TypedArray: resolveDrawable and loadFont read it, and
     * recycleAttributes must be the last call because a recycled array may not be read again.
     */
    public KeyStoreCipher(Context context, TypedArray attributes) {
        kind = 21;
        primary = context;
        secondary = attributes;
    }

    /**
     * Kind 27 sets up the accessibility message channel with the JSON codec and installs a handler
     * built from this instance on it. It then stores FlutterJNI, which the two
     * dispatchSemanticsAction methods forward to.
     */
    public KeyStoreCipher(g7.BinaryMessenger binaryMessenger, FlutterJNI flutterJNI) {
        kind = 27;
        h2.b_2 handler = new h2.b_2(this, 22);
        g0_2 channel = new g0_2(binaryMessenger, "flutter/accessibility", p7.JsonMessageCodec.INSTANCE, null, 15, false);
        this.primary = channel;
        channel.D(handler);
        this.secondary = flutterJNI;
    }

    /**
     * Kind 12: handleEvent gives every key event to each responder in the primary array. The empty
     * HashSet in secondary tracks the events that onUnhandled re-dispatches, and tertiary keeps
     * the view for editor access and root dispatch.
     */
    public KeyStoreCipher(e7.KeyboardViewDelegate flutterViewEngine) {
        kind = 12;
        secondary = new HashSet();
        tertiary = flutterViewEngine;
        primary = new input.KeyResponder[]{new e7.KeyEmbedderResponder(((e7.FlutterView) flutterViewEngine).getBinaryMessenger()), new app.dispatch.TaskDispatcher(new channels.KeyEventMessenger(((e7.FlutterView) flutterViewEngine).getBinaryMessenger()))};
        h2.b_2 channel = new h2.b_2(((e7.FlutterView) flutterViewEngine).getBinaryMessenger());
        channel.k = this;
    }

    /**
     * Both node slots start as the same object. toString walks the chain from secondary and prints
     * primary as the name in front of the braces.
     */
    public KeyStoreCipher(String str) {
        kind = 24;
        tertiary = secondary = new io.flutter.plugin.platform.t_2(10, false);
        primary = str;
    }

    /**
     * Either reuses the RSA key pair stored under this app's alias or creates one, so that c and j
     * can wrap and unwrap AES keys right after construction. Any keystore failure propagates to
     * the caller.
     */
    public KeyStoreCipher(Context context, s6.StorageOptions options) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        kind = 5;
        this.secondary = context;
        this.tertiary = options;
        final KeyStore ks;
        // getKeyAlias reads secondary and tertiary, so both must be assigned before this call.
        String keyAlias = getKeyAlias();
        this.primary = keyAlias;
        ks = KeyStore.getInstance("AndroidKeyStore");
        // load(null) opens the AndroidKeyStore provider, which uses no file or password.
        ks.load(null);
        final Key key = ks.getKey(keyAlias, null);
        // There are three outcomes. An entry that is not a private key is deleted and replaced. A
        // private key together with its certificate is kept. Anything else, such as no entry at
        // all or a private key whose certificate is missing, leads to a fresh key pair.
        if (key != null && !(key instanceof PrivateKey)) {
            Log.w("RSACipher18", "Alias " + keyAlias + " holds a " + key.getClass().getSimpleName() + ", not a PrivateKey, replacing it with a fresh RSA key pair");
            ks.deleteEntry(keyAlias);
            generateKeyPair(context);
        } else {
            final Certificate cert = ks.getCertificate(keyAlias);
            if (key != null && cert != null) {
                return;
            }
            generateKeyPair(context);
        }
    }

    /**
     * Builds the shared instance on the first call. One cached thread pool, created from the
     * loader thread factory, is handed both to the FlutterLoader and to tertiary, and the loader
     * gets a new FlutterJNI.
     */
    public static KeyStoreCipher getInstance() {
        if (instance == null) {
            n4.h component = new n4.h(9);
            d7.FlutterLoaderThreadFactory threadFactory = new d7.FlutterLoaderThreadFactory();
            threadFactory.a = 0;
            final ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);
            FlutterJNI flutterJNI = new FlutterJNI();
            j7.FlutterLoader flutterLoader = new j7.FlutterLoader();
            flutterLoader.a = false;
            flutterLoader.b = false;
            flutterLoader.f = flutterJNI;
            flutterLoader.g = executorService;
            KeyStoreCipher created = new KeyStoreCipher(10, false);
            created.primary = flutterLoader;
            created.secondary = component;
            created.tertiary = executorService;
            instance = created;
        }
        return instance;
    }

    /**
     * Passes 0 as the default style resource to obtainStyledAttributes. The returned instance owns
     * the TypedArray, and the caller must finish with recycleAttributes.
     */
    public static KeyStoreCipher fromStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new KeyStoreCipher(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * The result value is ignored. Completion is copied from the future in secondary to the
     * completer in primary on the direct executor.
     */
    @Override
    public void handleResult(Object result) {
        p0.FuturePropagation.propagate(true, (async.PendingResult) this.secondary, (o1.Completer) this.primary, CameraXExecutors.directExecutor());
    }

    /**
     * Kind 19 reads event rows from the Cursor argument into the list in secondary and returns
     * null. Every other kind, as g uses it with kind 20, writes the event in tertiary through the
     * SQLiteDatabase argument and returns the new row id or -1.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 19: {
                storage.EventStore store = (storage.EventStore) this.primary;
                ArrayList<storage.StoredEvent> events = (ArrayList<storage.StoredEvent>) this.secondary;
                model.EventContext transportContext = (model.EventContext) this.tertiary;
                Cursor cursor = (Cursor) obj;
                y3.Encoding defaultEncoding = storage.EventStore.DEFAULT_ENCODING;
                // Columns are read by index: 0 is the event id, 1 the transport name, 2 and 3 two
                // longs, 4 the encoding name, 5 the inline payload, 6 an optional int and 7 the
                // inline flag. A nonzero flag means the payload is stored in this row.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    a0.w_2 eventBuilder = new a0.w_2();
                    eventBuilder.o = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name ends the loop, so no later row is added to the list.
                    if (transportName == null) {
                        q1.ThrowHelper.throwNullPointerException("Null transportName");
                        break;
                    }
                    eventBuilder.j = transportName;
                    eventBuilder.m = cursor.getLong(2);
                    eventBuilder.n = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to DEFAULT_ENCODING.
                        y3.Encoding encoding = encodingName == null ? storage.EventStore.DEFAULT_ENCODING : new y3.Encoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        eventBuilder.l = new b4.EncodedPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        y3.Encoding encoding = encodingName == null ? storage.EventStore.DEFAULT_ENCODING : new y3.Encoding(encodingName);
                        // Non-inline payloads are rebuilt from event_payloads in sequence_num
                        // order: the first pass sums the chunk lengths and the second copies each
                        // chunk at a running offset. Chunks of 1000, 1000 and 500 bytes give a
                        // 2500-byte array, with copies starting at offsets 0, 1000 and 2000. If
                        // there are no chunk rows, the result is an empty array.
                        Cursor payloadCursor = store.a().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] payload;
                        try {
                            y3.Encoding fallbackEncoding = storage.EventStore.DEFAULT_ENCODING;
                            ArrayList<byte[]> chunks = new ArrayList<>();
                            int totalLength = 0;
                            while (payloadCursor.moveToNext()) {
                                byte[] chunk = payloadCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            payload = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = chunks.get(index);
                                System.arraycopy(chunk, 0, payload, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // Closing in finally keeps a failing read from leaking the payload
                            // cursor.
                            payloadCursor.close();
                        }
                        eventBuilder.l = new b4.EncodedPayload(encoding, payload);
                    }
                    // Column 6 may be NULL; in that case the builder keeps whatever default it has
                    // for that value.
                    if (!cursor.isNull(6)) {
                        eventBuilder.k = cursor.getInt(6);
                    }
                    b4.TransportEvent event = eventBuilder.build();
                    // Rows accumulate in the shared list; the caller reads the events from that
                    // list, not from the return value.
                    events.add(new storage.StoredEvent(eventId, transportContext, event));
                }
                return null;
            }
            default: {
                storage.EventStore store = (storage.EventStore) this.primary;
                model.EventContext transportContext = (model.EventContext) this.secondary;
                b4.TransportEvent event = (b4.TransportEvent) this.tertiary;
                b4.EncodedPayload encodedPayload = event.encodedPayload;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                y3.Encoding defaultEncoding = storage.EventStore.DEFAULT_ENCODING;
                Integer zero = 0;
                // Storage size is page_size times page_count. With 4096-byte pages and 2500 pages
                // that is 10,240,000 bytes. Once the size reaches maxStorageBytes, the event is
                // dropped and -1 is returned without touching any table.
                long pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long databaseSize = store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                h4.EventStoreConfig storeConfig = store.config;
                Long result;
                if (databaseSize >= storeConfig.maxStorageBytes) {
                    result = -1L;
                } else {
                    // An existing transport_contexts row for this context is reused. Otherwise a
                    // row is inserted with next_request_ms 0, which scheduleUpload later reads
                    // back as the backend's next call time. Extras are stored as Base64 only when
                    // present.
                    Long existingContextId = storage.EventStore.findContextId(database, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.a);
                        contextValues.put("priority", Integer.valueOf(k4.PriorityMapping.toInt(transportContext.c)));
                        contextValues.put("next_request_ms", zero);
                        byte[] extras = transportContext.b;
                        if (extras != null) {
                            contextValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contextValues);
                    }
                    int maxBlobSize = storeConfig.maxBlobBytes;
                    byte[] bytes = encodedPayload.bytes;
                    // The inline flag decides the layout. Payloads up to maxBlobBytes are stored
                    // in the events row itself. Longer ones leave an empty payload there and go to
                    // event_payloads, which the read branch joins back together in sequence order.
                    boolean inline = bytes.length <= maxBlobSize;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", event.transportName);
                    eventValues.put("timestamp_ms", Long.valueOf(event.eventMillis));
                    eventValues.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                    eventValues.put("payload_encoding", encodedPayload.encoding.name);
                    eventValues.put("code", event.code);
                    eventValues.put("num_attempts", zero);
                    eventValues.put("inline", Boolean.valueOf(inline));
                    eventValues.put("payload", inline ? bytes : new byte[0]);
                    long insertedId = database.insert("events", null, eventValues);
                    if (!inline) {
                        // Payloads larger than the configured blob size are stored in numbered chunks.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                        // Sequence numbers start at 1. With 2500 bytes and a 1000-byte limit,
                        // ceil(2.5) gives 3 chunks covering bytes 0 to 999, 1000 to 1999 and 2000
                        // to 2499; Math.min cuts the last chunk short.
                        for (int sequence = 1; sequence <= chunkCount; sequence++) {
                            byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insertedId));
                            chunkValues.put("sequence_num", Integer.valueOf(sequence));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row, keyed by the new
                    // event id; keys and values are cast to String.
                    for (Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insertedId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    // g only null-checks this id; neither a real id nor -1 changes whether an
                    // upload is scheduled.
                    result = insertedId;
                }
                return result;
            }
        }
    }

    /**
     * Prefers loading by resource id through the drawable loader. The TypedArray's own getDrawable
     * is the fallback when the index has no value or its resource id is 0.
     */
    public Drawable resolveDrawable(int index) {
        TypedArray attributes = (TypedArray) this.secondary;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableLoader.getDrawable((Context) this.primary, resourceId);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Resolves a font resource and reports through the callback. A cache hit or a loaded file
     * posts success to the main looper and returns the typeface, an XML font family is handed to
     * createFromFamily, and each failure calls postLoadFailed. Returns null without any callback
     * when the index has no resource id or the context is restricted.
     */
    public Typeface loadFont(int index, int style, i.FontLoadCallback callback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            // tertiary is reused as a scratch TypedValue across calls and created the first time
            // it is needed.
            if ((TypedValue) this.tertiary == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue typedValue = (TypedValue) this.tertiary;
            ThreadLocal threadLocal = u1.TempTypedValue.PER_THREAD;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                // getValue with resolveRefs set to true follows references, so typedValue.string
                // holds the final file path. A value without a string is not a font and throws
                // NotFoundException.
                resources.getValue(resourceId, typedValue, true);
                final CharSequence string = typedValue.string;
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
                }
                final String path = string.toString();
                // Only paths under res/ are loaded; any other path fails through the callback and
                // returns null.
                if (!path.startsWith("res/")) {
                    callback.postLoadFailed();
                } else {
                    final int assetCookie = typedValue.assetCookie;
                    final m1.LruCache typefaceCache = v1.TypefaceCompat.TYPEFACE_CACHE;
                    // The cache key combines the resources, id, path, asset cookie and style, so
                    // the same font requested with another style is loaded and cached separately.
                    final Typeface cached = (Typeface) typefaceCache.lookup(v1.TypefaceCompat.cacheKey(resources, resourceId, path, assetCookie, style));
                    if (cached != null) {
                        new Handler(Looper.getMainLooper()).post(new j0.t_2(22, callback, cached));
                        typeface = cached;
                    } else {
                        try {
                            // Paths ending in .xml, in any letter case, are font families. A null
                            // result from the family parser means there is no font-family tag and
                            // counts as a failure.
                            if (path.toLowerCase().endsWith(".xml")) {
                                final u1.FontFamilyEntry familyEntry = u1.FontFamilyParser.parse(resources.getXml(resourceId), resources);
                                if (familyEntry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    callback.postLoadFailed();
                                    return typeface;
                                }
                                return v1.TypefaceCompat.createFromFamily(context, familyEntry, resources, resourceId, path, typedValue.assetCookie, style, callback);
                            }
                            int cookie = typedValue.assetCookie;
                            // Only a non-null typeface is stored in the cache, so a failed load is
                            // attempted again on the next call.
                            final Typeface loaded = v1.TypefaceCompat.INSTANCE.createFromFontFile(context, resources, resourceId, path, style);
                            if (loaded != null) {
                                typefaceCache.store(v1.TypefaceCompat.cacheKey(resources, resourceId, path, cookie, style), loaded);
                            }
                            if (loaded != null) {
                                new Handler(Looper.getMainLooper()).post(new j0.t_2(22, callback, loaded));
                            } else {
                                callback.postLoadFailed();
                            }
                            return loaded;
                        } catch (XmlPullParserException e) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(path), e);
                        } catch (IOException e) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(path), e);
                        }
                        callback.postLoadFailed();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * Both c and j call this, so wrapping and unwrapping use the same RSA/ECB/PKCS1Padding
     * transformation. That transformation matches the block mode and padding set in createKeySpec.
     */
    public Cipher createCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException
    {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
    }

    /**
     * Any encoding not in the supported set held in primary is rejected with
     * IllegalArgumentException. An accepted encoding is bound to the context in secondary and the
     * runtime in tertiary.
     */
    public b4.Transport createEncoder(y3.Encoding b, y3.e_2 e) {
        final Set supported = (Set) this.primary;
        if (!supported.contains(b)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", b, supported));
        }
        return new b4.Transport((model.EventContext) this.secondary, b, e, (b4.TransportRuntime) this.tertiary);
    }

    /**
     * An event found in the set was added by onUnhandled just before it re-dispatched the event to
     * the root view. Removing it and returning false lets that second pass continue through the
     * normal view tree instead of reaching the responders again.
     */
    public boolean handleEvent(KeyEvent event) {
        input.KeyResponder[] responders = (input.KeyResponder[]) this.primary;
        boolean redispatched = ((HashSet) this.secondary).remove(event);
        if (redispatched) {
            return false;
        }
        if (responders.length > 0) {
            // All responders share one reply collector for this event, and each gets its own reply
            // object. The method returns true at once, claiming the event without waiting for any
            // reply.
            KeyEventReplyCollector responseCallback = new KeyEventReplyCollector(this, event);
            for (input.KeyResponder responder : responders) {
                e7.ResponderReplyCallback reply = new e7.ResponderReplyCallback();
                reply.b = responseCallback;
                reply.a = false;
                responder.dispatchKeyEvent(event, reply);
            }
            return true;
        }
        // With no responders, the event goes straight to the editor fallback and is still reported
        // as handled.
        onUnhandled(event);
        return true;
    }

    /**
     * Fallback for events no responder took: it tries the focused text input first and then
     * re-dispatches to the root view. It does nothing when tertiary holds no view.
     */
    public void onUnhandled(KeyEvent event) {
        HashSet redispatchedEvents = (HashSet) this.secondary;
        e7.KeyboardViewDelegate viewDelegate = (e7.KeyboardViewDelegate) this.tertiary;
        if (viewDelegate != null) {
            io.flutter.plugin.editing.TextInputPlugin textInputPlugin = ((e7.FlutterView) viewDelegate).textInputPlugin;
            // Editor handling runs only while the input method manager accepts text and a last
            // input connection exists; otherwise the event is re-dispatched.
            boolean acceptingText = textInputPlugin.inputMethodManager.isAcceptingText();
            boolean handled = false;
            if (acceptingText) {
                InputConnection connection = textInputPlugin.lastInputConnection;
                if (connection != null) {
                    if (connection instanceof io.flutter.plugin.editing.InputConnectionAdaptor) {
                        io.flutter.plugin.editing.InputConnectionAdaptor inputConnection = (io.flutter.plugin.editing.InputConnectionAdaptor) connection;
                        SpannableStringBuilder editable = inputConnection.d;
                        // Only ACTION_DOWN is edited here; key-up and other actions stay unhandled
                        // and are re-dispatched.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                handled = inputConnection.d(true, event.isShiftPressed());
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = inputConnection.d(false, event.isShiftPressed());
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                                handled = inputConnection.e(true, event.isShiftPressed());
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                                handled = inputConnection.e(false, event.isShiftPressed());
                            } else {
                                EditorInfo editorInfo;
                                // Enter performs the editor action unless the field is multi-line.
                                if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)
                                        && ((editorInfo = inputConnection.e).inputType & 0x20000) == 0) {
                                    // The editor action id passed on is the low eight bits of
                                    // imeOptions.
                                    inputConnection.performEditorAction(editorInfo.imeOptions & 0xff);
                                    handled = true;
                                } else {
                                    // A printable key replaces the selection. With the selection
                                    // running from 5 back to 2 and the key x, min is 2 and max is
                                    // 5: three characters are deleted, x is inserted at 2 and the
                                    // cursor collapses to 3. The edit is wrapped in a batch edit.
                                    int selectionStart = Selection.getSelectionStart(editable);
                                    int selectionEnd = Selection.getSelectionEnd(editable);
                                    int unicodeChar = event.getUnicodeChar();
                                    // getUnicodeChar returns 0 for keys that produce no character,
                                    // and selection offsets are negative when no selection exists;
                                    // either case leaves the event unhandled.
                                    if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                        int min = Math.min(selectionStart, selectionEnd);
                                        int max = Math.max(selectionStart, selectionEnd);
                                        inputConnection.beginBatchEdit();
                                        if (min != max) {
                                            editable.delete(min, max);
                                        }
                                        editable.insert(min, String.valueOf((char) unicodeChar));
                                        int cursorPosition = min + 1;
                                        inputConnection.setSelection(cursorPosition, cursorPosition);
                                        inputConnection.endBatchEdit();
                                        handled = true;
                                    }
                                }
                            }
                        }
                    } else {
                        // Connections other than the adaptor receive the raw event and report
                        // whether they used it.
                        handled = connection.sendKeyEvent(event);
                    }
                }
            }
            if (!handled) {
                // The event is recorded before dispatch so the nested handleEvent call can
                // recognise and release it. If the event is still in the set afterwards, no
                // handleEvent saw it; the remove both detects that for the warning and keeps the
                // set from growing.
                redispatchedEvents.add(event);
                ((e7.FlutterView) viewDelegate).getRootView().dispatchKeyEvent(event);
                if (redispatchedEvents.remove(event)) {
                    Log.w("KeyboardManager", "A redispatched key event was consumed before reaching KeyboardManager");
                }
            }
        }
    }

    /**
     * Updates equal to the last info recorded for the activity are dropped. A new value is stored
     * under the lock and then delivered outside it, so no callback runs while the lock is held.
     */
    public void onLayoutInfoChanged(Activity activity, l3.WindowLayoutInfo layoutInfo) {
        WeakHashMap lastLayoutInfo = (WeakHashMap) this.tertiary;
        activity.getClass();
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            if (layoutInfo.equals((l3.WindowLayoutInfo) lastLayoutInfo.get(activity))) {
                return;
            }
            lastLayoutInfo.put(activity, layoutInfo);
        } finally {
            lock.unlock();
        }
        // The callback list is a CopyOnWriteArrayList, so it can change during this loop without a
        // ConcurrentModificationException. Wrappers that do not match the activity are skipped,
        // and each match is updated before its consumer is called.
        for (o3.WindowLayoutCallbackWrapper listener : (CopyOnWriteArrayList<o3.WindowLayoutCallbackWrapper>) ((o3.WindowBackend) ((h2.b_2) this.primary).k).layoutCallbacks) {
            if (!listener.a.equals(activity)) {
                continue;
            }
            listener.c = layoutInfo;
            listener.b.accept(layoutInfo);
        }
    }

    /**
     * Only cancellation fails the completer, with an OperationCanceledException whose message is
     * the tag plus " cancelled." (the tag Load gives "Load cancelled."). Any other error completes
     * it with null. The Checks call receives the boolean that setException returns.
     */
    @Override
    public void handleError(Throwable error) {
        boolean cancelled = error instanceof CancellationException;
        o1.Completer completer = (o1.Completer) this.primary;
        if (cancelled) {
            app.dispatch.Checks.checkState(null, completer.setException(new OperationCanceledException(((String) this.tertiary).concat(" cancelled."), error)));
            return;
        }
        completer.set(null);
    }

    /**
     * Wraps the given key with the public key from the certificate stored under the alias in
     * primary; j turns the bytes back into an AES key using the matching private key. A missing
     * certificate or public key throws a plain Exception naming the alias.
     */
    @Override
    public byte[] c(Key key) throws Exception {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        String keyAlias = (String) primary;

        Certificate certificate = ks.getCertificate(keyAlias);
        if (certificate == null) {
            throw new Exception(u7.StringConcat.concat("No certificate found under alias: ", keyAlias));
        }
        PublicKey publicKey = certificate.getPublicKey();
        if (publicKey == null) {
            throw new Exception(u7.StringConcat.concat("No key found under alias: ", keyAlias));
        }

        Cipher cipher = createCipher();
        cipher.init(Cipher.WRAP_MODE, publicKey, getAlgorithmParams());

        return cipher.wrap(key);
    }

    /**
     * Synchronises on the observer map itself, the same monitor h uses. When the map is empty
     * after the removal, a task is queued on the main thread executor, and that happens even if
     * the observer was never registered.
     */
    @Override
    public void d(final Observer observer) 
    {
        synchronized ((HashMap) this.secondary) {
            ((HashMap) this.secondary).remove(observer);
            if (((HashMap) this.secondary).isEmpty()) {
                CameraXExecutors.mainThreadExecutor().execute(new ForwardingObserver(this, 0));
            }
        }
    }

    /**
     * Returns a future whose completer is handed, through the adapter, to a callback built from
     * this instance.
     */
    @Override
    public async.PendingResult e() {
        return CallbackToFutureAdapter.getFuture(new a1.d_2(this, 13));
    }

    /**
     * When a cancellation future exists, a cancel listener is attached to it on the direct
     * executor. The completer is then stored in tertiary's reference, and the returned label is
     * "HandlerScheduledFuture-" followed by the callable's toString.
     */
    @Override
    public Object f(o1.Completer completer) {
        androidx.lifecycle.ScheduledFutureCancelListener cancelListener = new androidx.lifecycle.ScheduledFutureCancelListener(this, 3);
        o0.DirectExecutor directExecutor = CameraXExecutors.directExecutor();
        o1.ResolvableFuture cancellationFuture = completer.cancellationFuture;
        if (cancellationFuture != null) {
            cancellationFuture.a(cancelListener, directExecutor);
        }
        ((o0.HandlerScheduledFuture) this.tertiary).completerRef.set(completer);
        return "HandlerScheduledFuture-" + ((Callable) this.secondary).toString();
    }

    /**
     * Logs, then inserts the event inside the store's transaction through a kind 20 instance (the
     * write path of apply), then requests an upload with attempt 1 and force false. The getClass
     * call throws only if the transaction returned null; a -1 from a full store still leads to
     * scheduling.
     */
    @Override
    public Object g() {
        f4.DefaultScheduler scheduler = (f4.DefaultScheduler) this.primary;
        model.EventContext transportContext = (model.EventContext) this.secondary;
        b4.TransportEvent event = (b4.TransportEvent) this.tertiary;
        storage.EventStore store = scheduler.eventStore;
        store.getClass();
        y3.Priority priority = transportContext.c;
        String transportName = event.transportName;
        String backendName = transportContext.a;
        Log.d("TransportRuntime.".concat("SQLiteEventStore"),
                "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        ((Long) store.inTransaction(new KeyStoreCipher(20, store, transportContext, event, false))).getClass();
        scheduler.uploadScheduler.scheduleUpload(transportContext, 1, false);
        return null;
    }

    /**
     * Kind 3 assembles a transport runtime from three providers and two fresh helpers. Kind 14
     * builds the kind 17 instance that scheduleUpload runs on. Any other kind, as built by the
     * audio constructor, returns audio settings.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object get() {
        switch (kind) {
            case 3:
                return new b4.TransportRuntime(new n4.h(23), new u3.h(22), (f4.DefaultScheduler) (((a0.SchedulerProvider) this.primary).get()), (i.Uploader) (((a0.w_2) this.secondary).get()), (g0_2) (((g0_2) this.tertiary).get()));
            case 14:
                return new KeyStoreCipher(17, (Context) (((b8.FixedInstanceProvider) this.primary).get()), (storage.EventStore) (((b8.FixedInstanceProvider) this.secondary).get()), (g4.SchedulerConfig) (((u3.h) this.tertiary).get()), false);
            default:
                ((AudioSpecSource) (this.primary)).getClass();
                Logger.debug("AudioConfigUtil", "Using default AUDIO source: 5");
                Logger.debug("AudioConfigUtil", "Using default AUDIO source format: 2");
                final k0.AudioProfile audioProfile = (k0.AudioProfile) this.secondary;
                final int channelCount = audioProfile.channelCount;
                Logger.debug("AudioSrcAdPrflRslvr", "Resolved AUDIO channel count from AudioProfile: " + channelCount);
                final int profileSampleRate = audioProfile.sampleRate;
                // The capture and encode rates are resolved from the profile's sample rate, its
                // channel count and the Rational in tertiary, and are logged next to the profile's
                // own rate.
                final h1.CaptureEncodeRates sampleRates = SampleRateResolver.resolve(profileSampleRate, channelCount, (Rational) (this.tertiary));
                final int captureSampleRate = sampleRates.captureRate;
                final int encodeSampleRate = sampleRates.encodeRate;
                Logger.debug("AudioSrcAdPrflRslvr", "Using resolved AUDIO sample rate or nearest supported from AudioProfile: Capture sample rate: " + captureSampleRate + "Hz. Encode sample rate: " + encodeSampleRate + "Hz. [AudioProfile sample rate: " + profileSampleRate + "Hz]");
                List defaultList = audio.AudioCaptureConfig.SAMPLE_RATES;
                final common.AudioSettingsBuilder settingsBuilder = new common.AudioSettingsBuilder(1);
                // Each field is first set to -1 and then overwritten. Source and format are fixed
                // values not taken from the profile, while channels and both rates come from the
                // resolution above.
                settingsBuilder.source = -1;
                settingsBuilder.captureSampleRate = -1;
                settingsBuilder.encodeSampleRate = -1;
                settingsBuilder.channelCount = -1;
                settingsBuilder.sourceFormat = -1;
                settingsBuilder.source = MediaRecorder.AudioSource.CAMCORDER;
                settingsBuilder.sourceFormat = AudioFormat.ENCODING_PCM_16BIT;
                settingsBuilder.channelCount = channelCount;
                settingsBuilder.captureSampleRate = captureSampleRate;
                settingsBuilder.encodeSampleRate = encodeSampleRate;
                return settingsBuilder.build();
        }
    }

    /**
     * Adds or replaces the executor for w under the map's lock. The first observer added to an
     * empty map queues a main-thread task; when others already exist, a task for w runs on its own
     * executor instead. Registering the same observer twice replaces its executor and queues that
     * task again.
     */
    @Override
    public void h(Executor executor, Observer w) 
    {
        synchronized ((HashMap) this.secondary) {
            final boolean empty = ((HashMap) this.secondary).isEmpty();
            ((HashMap) this.secondary).put(w, executor);
            if (empty) {
                CameraXExecutors.mainThreadExecutor().execute(new ForwardingObserver(this, 1));
            }
            else {
                executor.execute(new j0.t_2(8, this, w));
            }
        }
    }

    @Override
    public Cipher i(Context context) {
        return null;
    }

    /**
     * Reverses c: the wrapped bytes are unwrapped with the private key under the alias in primary
     * and returned as an AES secret key. A missing entry, or one that is not a private key, throws
     * a plain Exception.
     */
    @Override
    public Key j(byte[] input) throws Exception {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        String keyAlias = (String) primary;

        Key key = ks.getKey(keyAlias, null);
        if (key == null) {
            throw new Exception(u7.StringConcat.concat("No key found under alias: ", keyAlias));
        }
        if (!(key instanceof PrivateKey)) {
            throw new Exception("Not an instance of a PrivateKey");
        }
        PrivateKey privateKey = (PrivateKey) key;

        Cipher cipher = createCipher();
        cipher.init(Cipher.UNWRAP_MODE, privateKey, getAlgorithmParams());

        return cipher.unwrap(input, "AES", Cipher.SECRET_KEY);
    }

    /**
     * Removes the entry under the alias in primary. Afterwards c and j throw until a new instance
     * generates a fresh key pair.
     */
    @Override
    public void k() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
    {
        final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        final String s = (String)this.primary;
        keyStore.deleteEntry(s);

    }

    /**
     * backendName (primary) and priority (tertiary) are required, while extras (secondary) may be
     * null. Missing names are collected with a leading space, so when both are missing the message
     * is "Missing required properties: backendName priority". Null is returned only if the helper
     * returns.
     */
    public model.EventContext buildEvent() {
        String g = "";
        if (primary == null) {
            g = " backendName";
        }
        if (tertiary == null) {
            g = g.concat(" priority");
        }
        if (g.isEmpty()) {
            return new model.EventContext((String) primary, (byte[]) secondary, (y3.Priority) tertiary);
        } else {
            v5.IllegalStateHelper.throwIllegalState("Missing required properties:".concat(g));
            return null;
        }
    }

    /**
     * The checks run in order: parameters and key material both present, key material length equal
     * to keySizeBytes, then ID presence matching hasIdRequirement. Parameters with 32 key bytes
     * and 16 bytes of material stop at "Key size mismatch". Each failure calls a helper and
     * returns null if the helper returns.
     */
    public d6.AesCmacKey createAesCmacKey() {
        final d6.AesCmacParameters parameters = (d6.AesCmacParameters) this.primary;
        if (parameters == null || this.secondary == null) {
            q1.ThrowHelper.throwGeneralSecurityException("Cannot build without parameters and/or key material");
            return null;
        }
        if (parameters.keySizeBytes != ((j6.Bytes) ((h2.b_2) this.secondary).k).data.length) {
            q1.ThrowHelper.throwGeneralSecurityException("Key size mismatch");
            return null;
        }
        if (parameters.hasIdRequirement() && this.tertiary == null) {
            q1.ThrowHelper.throwGeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!parameters.hasIdRequirement() && this.tertiary != null) {
            q1.ThrowHelper.throwGeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        j6.Bytes outputPrefix;
        // The output prefix follows the variant. NO_PREFIX gets the empty prefix, LEGACY and
        // CRUNCHY share the legacy prefix built from the ID in tertiary, TINK gets its own prefix
        // from that ID, and any other variant is reported as unknown.
        if (parameters.variant == d6.AesCmacVariant.NO_PREFIX) {
            outputPrefix = c6.OutputPrefixUtil.EMPTY_PREFIX;
        } else if (parameters.variant == d6.AesCmacVariant.LEGACY || parameters.variant == d6.AesCmacVariant.CRUNCHY) {
            outputPrefix = c6.OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.tertiary);
        } else if (parameters.variant == d6.AesCmacVariant.TINK) {
            outputPrefix = c6.OutputPrefixUtil.getTinkOutputPrefix((Integer) this.tertiary);
        } else {
            a1.StateErrorHelper.failWithValue("Unknown AesCmacParametersParameters.Variant: ", parameters.variant);
            return null;
        }

        return new d6.AesCmacKey(parameters, (h2.b_2) secondary, outputPrefix, (Integer) tertiary);
    }

    @Override
    public void n() {
        ((o1.Completer) primary).set(null);
    }

    @Override
    public void o(final i1.EncodeException error) {
        ((o1.Completer)this.primary).setException(error);
    }

    @Override
    public void p(a1.d_2 d_2) {
        ((VideoRecorder) tertiary).H = d_2;
    }

    /**
     * Handles one encoded video frame. While recorder.D is null, frames are used only to wait for
     * a keyframe; once it is set, each frame goes to recorder.R with the output in secondary. The
     * method closes every frame it receives except one it stores in recorder.X, which then holds
     * it until it is replaced.
     */
    @Override
    public void q(i1.EncodedFrameImpl encodedData) throws Exception {
        Recording output = (Recording) secondary;
        VideoRecorder recorder = (VideoRecorder) tertiary;

        if (recorder.D == null) {
            // When recorder.s is true, the frame is dropped at once and any held keyframe is left
            // untouched.
            if (recorder.s) {
                Logger.debug("Recorder", "Drop video data since recording is stopping.");
                encodedData.close();
                return;
            }

            // Any previously held keyframe is closed first, so at most one frame is held at a
            // time.
            boolean hasCachedKeyframe = (recorder.X != null);
            if (hasCachedKeyframe) {
                recorder.X.close();
                recorder.X = null;
            }

            // A keyframe is held. When recorder.r() and recorder.Y.c() both return true, it waits
            // there; otherwise recorder.J is called with the output right away.
            if (encodedData.isKeyFrame()) {
                recorder.X = encodedData;

                if (recorder.r() && recorder.Y.c()) {
                    if (hasCachedKeyframe) {
                        Logger.debug("Recorder", "Replaced cached video keyframe with newer keyframe.");
                    } else {
                        Logger.debug("Recorder", "Cached video keyframe while we wait for first audio sample before starting muxer.");
                    }
                    return;
                }
                Logger.debug("Recorder", "Received video keyframe. Starting muxer...");
                recorder.J(output);
                return;
            }

            // A non-keyframe arriving before the start is closed, and a keyframe request task is
            // queued on the video encoder's executor.
            if (hasCachedKeyframe) {
                Logger.debug("Recorder", "Dropped cached keyframe since we have new video data and have not yet received audio data.");
            }
            Logger.debug("Recorder", "Dropped video data since muxer has not yet started and data is not a keyframe.");
            encoder.MediaEncoder videoEncoder = recorder.videoEncoder;
            videoEncoder.h.execute(new i1.KeyFrameRequestTask(videoEncoder, 3));
            encodedData.close();
            return;
        }

        // If recorder.R throws, the frame is still closed, any close failure is attached as
        // suppressed, and the original error is rethrown. On success the frame is closed after R
        // returns.
        try {
            recorder.R(encodedData, output);
        } catch (Throwable t) {
            try {
                encodedData.close();
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
        encodedData.close();
    }

    /**
     * Requires the key size (primary, set by setKeySize), the tag size (secondary, set by
     * setTagSize) and the variant (tertiary). The first unset one is reported, and null is
     * returned if the reporting helper returns.
     */
    public d6.AesCmacParameters createAesCmacParameters() {
        final Integer keySize;
        if ((keySize = (Integer)this.primary) == null) {
            q1.ThrowHelper.throwGeneralSecurityException("key size not set");
            return null;
        }
        if ((Integer)this.secondary == null) {
            q1.ThrowHelper.throwGeneralSecurityException("tag size not set");
            return null;
        }
        if (this.tertiary == null) {
            q1.ThrowHelper.throwGeneralSecurityException("variant not set");
            return null;
        }
        return new d6.AesCmacParameters(keySize, (Integer)this.secondary, (d6.AesCmacVariant)this.tertiary);
    }

    /**
     * Registering a type stores its encoder in primary and removes that type from secondary, so
     * this call never leaves the type in both maps. Returns this for chaining.
     */
    @Override
    public m6.EncoderConfig registerEncoder(final Class type, final l6.ObjectEncoder encoder) {
        ((HashMap)this.primary).put(type, encoder);
        ((HashMap)this.secondary).remove(type);
        return this;
    }

    /**
     * Performs the same checks and prefix choice as createAesCmacKey in nested form. Missing
     * inputs and a size mismatch are reported first, then ID presence is checked against
     * hasIdRequirement, and then the variant selects the empty, legacy or TINK prefix.
     */
    public d6.HmacKey createHmacKey()
    {
        final d6.HmacParameters parameters = (d6.HmacParameters)this.primary;
        if (parameters != null && this.secondary != null) {
            if (parameters.keySizeBytes == ((j6.Bytes)((h2.b_2) secondary).k).data.length) {
                if (parameters.hasIdRequirement() && this.tertiary == null) {
                    q1.ThrowHelper.throwGeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                }
                if (!parameters.hasIdRequirement() && this.tertiary != null) {
                    q1.ThrowHelper.throwGeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                if (((d6.HmacParameters)this.primary).variant == d6.HmacVariant.NO_PREFIX) {
                    return new d6.HmacKey((d6.HmacParameters)this.primary, (h2.b_2)this.secondary, c6.OutputPrefixUtil.EMPTY_PREFIX, (Integer)this.tertiary);
                }
                if (((d6.HmacParameters)this.primary).variant == d6.HmacVariant.LEGACY || ((d6.HmacParameters)this.primary).variant == d6.HmacVariant.CRUNCHY) {
                    return new d6.HmacKey((d6.HmacParameters)this.primary, (h2.b_2)this.secondary, c6.OutputPrefixUtil.getLegacyOutputPrefix((Integer)this.tertiary), (Integer)this.tertiary);
                }
                if (((d6.HmacParameters)this.primary).variant == d6.HmacVariant.TINK) {
                    return new d6.HmacKey((d6.HmacParameters)this.primary, (h2.b_2)this.secondary, c6.OutputPrefixUtil.getTinkOutputPrefix((Integer)this.tertiary), (Integer)this.tertiary);
                }
                a1.StateErrorHelper.failWithValue("Unknown HmacParameters.Variant: ", ((d6.HmacParameters)this.primary).variant);
                return null;
            }
            else {
                q1.ThrowHelper.throwGeneralSecurityException("Key size mismatch");
            }
        }
        else {
            q1.ThrowHelper.throwGeneralSecurityException("Cannot build without parameters and/or key material");
        }
        return null;
    }

    /**
     * From API 30 the check is delegated straight to the platform; below that, the decision is
     * built step by step. Results produced here are 0, 1, 11, 12, -1 and -2, plus whatever the
     * platform calls return.
     */
    public int canAuthenticate(final int authenticators)
    {
        final b4.BiometricManagerInjector injector = (b4.BiometricManagerInjector)this.primary;
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            final BiometricManager biometricManager = (BiometricManager)this.secondary;
            if (biometricManager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                return 1;
            }
            return m.BiometricManagerApi30.canAuthenticate(biometricManager, authenticators);
        }
        // Reject authenticator combinations that this API level cannot handle.
        if (authenticators != 15 && authenticators != 255
                && (authenticators != 32768
                        ? authenticators != 32783 ? authenticators != 33023 && authenticators != 0 : sdkInt >= 28 && sdkInt <= 29
                        : sdkInt < 30)) {
            // Only some authenticator values get past this check. 15, 255, 33023 and 0 always
            // pass, 32783 passes only below API 28, and 32768 never passes because sdkInt is below
            // 30 on this path. Every other value returns -2.
            return -2;
        }
        // A value of 0, or a missing keyguard manager, skips everything below and ends at 12.
        if (authenticators != 0) {
            final Context context = injector.context;
            if (m.KeyguardApi23.getKeyguardManager(context) != null) {
                // Bit 0x8000 decides on its own. 33023 (0x80FF) has it set, so the result is 0 on
                // a secure device and 11 otherwise; 15 and 255 do not have it and continue.
                if ((0x8000 & authenticators) != 0) {
                    final KeyguardManager keyguardManager = m.KeyguardApi23.getKeyguardManager(context);
                    if (keyguardManager == null ? false : m.KeyguardApi23.isDeviceSecure(keyguardManager)) {
                        return 0;
                    }
                    return 11;
                }
                if (sdkInt == 29) {
                    // On API 29, a value with the full low byte set, such as 255, uses the plain
                    // API 29 check.
                    if ((authenticators & 0xFF) == 0xFF) {
                        final BiometricManager biometricManager = (BiometricManager)this.secondary;
                        if (biometricManager == null) {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                            return 1;
                        }
                        return m.BiometricManagerApi29.canAuthenticate(biometricManager);
                    }
                    // For other values on API 29, a crypto-aware check is tried through
                    // reflection. It uses an AES/CBC cipher whose key is generated under the alias
                    // androidxBiometric, and any failure only falls back to the plain check below.
                    final Method canAuthenticateWithCrypto = m.BiometricManagerApi29.getCanAuthenticateWithCryptoMethod();
                    if (canAuthenticateWithCrypto != null) {
                        BiometricPrompt.CryptoObject cryptoObject = null;
                        g0_2 cryptoWrapper;
                        try {
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            keyStore.load(null);
                            KeyGenParameterSpec.Builder specBuilder = m.KeyGenParameterSpecApi23.newBuilder("androidxBiometric", 3);
                            m.KeyGenParameterSpecApi23.setBlockModeCbc(specBuilder);
                            m.KeyGenParameterSpecApi23.setEncryptionPaddingPkcs7(specBuilder);
                            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            m.KeyGenParameterSpecApi23.initKeyGenerator(keyGenerator, m.KeyGenParameterSpecApi23.build(specBuilder));
                            keyGenerator.generateKey();
                            SecretKey secretKey = (SecretKey) keyStore.getKey("androidxBiometric", null);
                            Cipher fakeCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                            fakeCipher.init(Cipher.ENCRYPT_MODE, secretKey);
                            cryptoWrapper = new g0_2(fakeCipher);
                        } catch (NoSuchPaddingException | NoSuchAlgorithmException | CertificateException | KeyStoreException | InvalidKeyException | InvalidAlgorithmParameterException | UnrecoverableKeyException | IOException | NoSuchProviderException ex) {
                            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", ex);
                            cryptoWrapper = null;
                        }
                        // The crypto object is built from the first member present, in the order
                        // cipher, signature, mac, then identity credential on API 30 or later.
                        if (cryptoWrapper != null) {
                            Cipher wrappedCipher = (Cipher) cryptoWrapper.l;
                            if (wrappedCipher != null) {
                                cryptoObject = m.CryptoObjectApi28.fromCipher(wrappedCipher);
                            } else {
                                Signature signature = (Signature) cryptoWrapper.k;
                                if (signature != null) {
                                    cryptoObject = m.CryptoObjectApi28.fromSignature(signature);
                                } else {
                                    Mac mac = (Mac) cryptoWrapper.m;
                                    if (mac != null) {
                                        cryptoObject = m.CryptoObjectApi28.fromMac(mac);
                                    } else if (Build.VERSION.SDK_INT >= 30) {
                                        IdentityCredential identityCredential = (IdentityCredential) cryptoWrapper.n;
                                        if (identityCredential != null) {
                                            cryptoObject = m.CryptoObjectApi30.fromIdentityCredential(identityCredential);
                                        }
                                    }
                                }
                            }
                        }
                        if (cryptoObject != null) {
                            try {
                                // Only an Integer result is returned; any other result type or a
                                // reflection failure is logged, and the plain check runs.
                                final Object invoke = canAuthenticateWithCrypto.invoke((BiometricManager) this.secondary, cryptoObject);
                                if (invoke instanceof Integer) {
                                    return (Integer) invoke;
                                }
                                Log.w("BiometricManager", "Invalid return type for canAuthenticate(CryptoObject).");
                            }
                            catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                                Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", ex);
                            }
                        }
                    }
                    // The plain API 29 result can be overridden. For a model listed in
                    // assume_strong_biometrics_models it is kept. Otherwise a 0 becomes the
                    // fingerprint result on an insecure device; on a secure device it stays 0 only
                    // if canAuthenticateFingerprint also gives 0, and becomes -1 otherwise.
                    final BiometricManager biometricManager = (BiometricManager)this.secondary;
                    int biometricResult;
                    if (biometricManager == null) {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                        biometricResult = 1;
                    }
                    else {
                        biometricResult = m.BiometricManagerApi29.canAuthenticate(biometricManager);
                    }
                    final String model = Build.MODEL;
                    boolean assumeStrong = false;
                    if (Build.VERSION.SDK_INT < 30 && model != null) {
                        final String[] stringArray = context.getResources().getStringArray(R.array.assume_strong_biometrics_models);
                        for (String strongModel : stringArray) {
                            if (model.equals(strongModel)) {
                                assumeStrong = true;
                                break;
                            }
                        }
                    }
                    if (!assumeStrong && biometricResult == 0) {
                        int fingerprintResult = 0;
                        final KeyguardManager keyguardManager = m.KeyguardApi23.getKeyguardManager(injector.context);
                        if (keyguardManager == null ? true : !m.KeyguardApi23.isDeviceSecure(keyguardManager)) {
                            fingerprintResult = canAuthenticateFingerprint();
                        }
                        else if (this.canAuthenticateFingerprint() != 0) {
                            fingerprintResult = -1;
                        }
                        biometricResult = fingerprintResult;
                    }
                    return biometricResult;
                }
                // Below API 28, the fingerprint helper alone gives the answer.
                if (sdkInt != 28) {
                    return this.canAuthenticateFingerprint();
                }
                // On API 28 with the fingerprint feature, an insecure device uses the fingerprint
                // result, and a secure device gets 0 only when that result is 0, otherwise -1.
                // Without the feature, the method falls through to 12.
                if (context != null && context.getPackageManager() != null && m.PackageManagerApi23.hasFingerprintFeature(context.getPackageManager())) {
                    final KeyguardManager keyguardManager = m.KeyguardApi23.getKeyguardManager(injector.context);
                    if (keyguardManager == null || !m.KeyguardApi23.isDeviceSecure(keyguardManager)) {
                        return canAuthenticateFingerprint();
                    }
                    if (this.canAuthenticateFingerprint() == 0) {
                        return 0;
                    }
                    return -1;
                }
            }
        }
        return 12;
    }

    @Override
    public String toString() {
        // Kind 24 prints the name from primary followed by the chain's values in braces, separated
        // by a comma and a space. An int array {1, 2} is wrapped so that deepToString gives [[1,
        // 2]], and dropping the outer characters leaves [1, 2] instead of an identity string. A
        // null value prints as null.
        switch (kind) {
            case 24:
                final String s = (String) primary;
                final StringBuilder sb = new StringBuilder(32);
                sb.append(s);
                sb.append('{');
                String separator = "";

                for (io.flutter.plugin.platform.t_2 node = (io.flutter.plugin.platform.t_2) ((io.flutter.plugin.platform.t_2) secondary).l; node != null; node = (io.flutter.plugin.platform.t_2) node.l) {
                    sb.append(separator);
                    separator = ", ";
                    final Object value = node.k;
                    if (value != null && value.getClass().isArray()) {
                        final String arrayString = Arrays.deepToString(new Object[]{value});
                        sb.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns 1 with a log when tertiary holds no fingerprint helper, which the constructor leaves
     * null above API 29.
     */
    public int canAuthenticateFingerprint() {
        final n2.FingerprintManagerCompat fingerprintManager = (n2.FingerprintManagerCompat)this.tertiary;
        if (fingerprintManager == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
            return 1;
        }
        fingerprintManager.getClass();
        return 12;
    }

    /**
     * The alias is the package name, a fixed marker and the options' suffix: package
     * org.sample.app with suffix A gives org.sample.app.FlutterSecureStoragePluginKeyA. Changing
     * any part points the cipher at a different key pair.
     */
    public String getKeyAlias() {
        return ((Context) secondary).getPackageName() + ".FlutterSecureStoragePluginKey" + ((s6.StorageOptions) tertiary).getAliasSuffix();
    }

    public void generateKeyPair(final Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException
    {
        // The default locale is switched to English only while the pair is generated and is
        // restored in finally even when generation throws. Locale.setDefault is process-wide, so
        // other threads also see English during that span.
        final Locale defaultLocale = Locale.getDefault();
        try {
            setLocale(Locale.ENGLISH);
            final Calendar start = Calendar.getInstance();
            final Calendar end = Calendar.getInstance();
            // Certificate validity runs from now to 25 years ahead; the two calendars reach
            // createKeySpec as the notBefore and notAfter dates.
            end.add(Calendar.YEAR, 25);
            final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(this.createKeySpec(start, end));
            generator.generateKeyPair();
        }
        finally {
            setLocale(defaultLocale);
        }
    }

    /**
     * The spec uses the alias in primary for both the entry and the certificate subject CN=alias,
     * with purpose flags 3 and a fixed serial number 1. It sets SHA-256, ECB and PKCS1Padding to
     * match createCipher.
     */
    public KeyGenParameterSpec createKeySpec(final Calendar calendar, final Calendar time) {
        final String s = (String)this.primary;
        return new KeyGenParameterSpec.Builder(s, 3)
                .setCertificateSubject(new X500Principal(u7.StringConcat.concat("CN=", s)))
                .setDigests("SHA-256")
                .setBlockModes("ECB")
                .setEncryptionPaddings("PKCS1Padding")
                .setCertificateSerialNumber(BigInteger.valueOf(1L))
                .setCertificateNotBefore(calendar.getTime())
                .setCertificateNotAfter(time.getTime())
                .build();
    }

    /**
     * Both dispatch methods only forward to the FlutterJNI that the kind 27 constructor put in
     * secondary; the second also passes its extra argument along.
     */
    public void dispatchSemanticsAction(final int n, final io.flutter.view.SemanticsAction h) {
        ((FlutterJNI)this.secondary).dispatchSemanticsAction(n, h);
    }

    public void dispatchSemanticsActionWithArgs(final int n, final io.flutter.view.SemanticsAction h, final Serializable s) {
        ((FlutterJNI)this.secondary).dispatchSemanticsAction(n, h, s);
    }

    /**
     * Returning null makes c and j call Cipher.init without an explicit parameter spec, leaving
     * the parameters to the provider.
     */
    public AlgorithmParameterSpec getAlgorithmParams() {
        return null;
    }

    /**
     * Ends the attribute role: after recycle the TypedArray may not be read, so resolveDrawable
     * and loadFont must run before this call.
     */
    public void recycleAttributes() {
        ((TypedArray) secondary).recycle();
    }

    /**
     * Schedules one JobScheduler upload job per transport context and skips it when an equal or
     * later attempt is already pending, unless force is set. The delay, network type, charging and
     * idle requirements come from the scheduler config for the priority.
     */
    public void scheduleUpload(final model.EventContext transportContext, final int attemptNumber, final boolean force) {
        final g4.SchedulerConfig schedulerConfig = (g4.SchedulerConfig) this.tertiary;
        final Context context = (Context) this.primary;

        ComponentName serviceComponent = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");

        // The job id is an Adler-32 checksum over the package name, the backend name, the priority
        // as four big-endian bytes and any extras. The same context therefore maps to the same id,
        // and scheduling it again replaces the earlier job. The cast keeps the low 32 bits, so a
        // checksum of 0xF0000000 becomes -268435456.
        final Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        final String backendName = transportContext.a;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        final y3.Priority priority = transportContext.c;
        adler32.update(ByteBuffer.allocate(Integer.BYTES).putInt(k4.PriorityMapping.toInt(priority)).array());
        final byte[] extras = transportContext.b;
        if (extras != null) {
            adler32.update(extras);
        }
        final int jobId = (int) adler32.getValue();
        if (!force) {
            // Only the first pending job with this id is compared against the attempt number.
            for (final JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                int scheduledAttempt = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    // A pending attempt of 2 blocks a request for attempt 2 or lower; a request
                    // for attempt 3 breaks out of the loop and reschedules.
                    if (scheduledAttempt >= attemptNumber) {
                        e5.TransportLog.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
                        return;
                    }
                    break;
                }
            }
        }

        // next_request_ms for this backend and priority defaults to 0 when no row exists; the
        // cursor is closed in finally.
        Cursor query = ((storage.EventStore) this.secondary).a().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{backendName, String.valueOf(k4.PriorityMapping.toInt(priority))});
        Long nextRequestMs;
        try {
            if (query.moveToNext()) {
                nextRequestMs = query.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        } finally {
            query.close();
        }
        long backendNextCall = nextRequestMs;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        // setMinimumLatency receives schedulerConfig.a called with the priority, that next-request
        // time and the attempt number; the same call is repeated for the log line.
        builder.setMinimumLatency(schedulerConfig.a(priority, backendNextCall, attemptNumber));
        final Set flags = ((g4.PriorityConfig) schedulerConfig.configs.get(priority)).flags;
        // Network type 2 is requested when the priority's flags contain NETWORK_UNMETERED, and 1
        // otherwise. Charging and idle requirements are added only when their flags are present.
        if (flags.contains(g4.JobFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(g4.JobFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(g4.JobFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras bundle carries the attempt number, backend, priority and Base64 extras. The
        // attempt number is what the pending-job check above reads back.
        final PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", k4.PriorityMapping.toInt(priority));
        if (extras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        Log.d("TransportRuntime.".concat("JobInfoScheduler"), String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", transportContext, jobId, schedulerConfig.a(priority, backendNextCall, attemptNumber), nextRequestMs, attemptNumber));
        jobScheduler.schedule(builder.build());
    }

    /**
     * @param keySizeBytes the number of bytes in the key.
     * @throws InvalidAlgorithmParameterException if the key size is not 16 or 32.
     */
    public void setKeySize(int keySizeBytes) throws InvalidAlgorithmParameterException {
        // The message reports bits, so 24 bytes gives "Invalid key size 192". Only 16 or 32 reach
        // primary, which createAesCmacParameters reads as the key size.
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException(String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySizeBytes * 8));
        }
        this.primary = keySizeBytes;
    }

    /**
     * @param locale locale applied while the key pair is generated
     */
    public void setLocale(final Locale locale) {
        // Sets the process-wide default first, then sets the locale on the configuration returned
        // by the resources of the context in secondary and creates a configuration context from
        // it.
        Locale.setDefault(locale);
        final Context context = ((Context) secondary);
        final Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
    }

    public void setTagSize(int tagLength) throws GeneralSecurityException {
        // Accepts 10 to 16 inclusive, so 9 and 17 both throw. The value is stored in secondary,
        // which createAesCmacParameters reads as the tag size.
        if (tagLength < 10 || 16 < tagLength) {
            throw new GeneralSecurityException(p.IntConcat.withPrefix(tagLength, "Invalid tag size for AesCmacParameters: "));
        }
        this.secondary = tagLength;
    }
}
