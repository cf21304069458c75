/*
 * Plain JVM tests check small library classes against the ZXing and Glide behaviour they mirror.
 * The checks cover Data Matrix decoding of a ZXing-written image, corner location matched to
 * ZXing's WhiteRectangleDetector, and size specs matched to ZXing's versions. They also cover RSS
 * finder helpers and value classes, and Glide cache keys compared by equality and by SHA-256
 * digest. A throwable helper is checked too. Each test builds its own inputs, so no state is
 * shared between them.
 */
package klik.pieces;

import app.detector.IntPair;
import app.detector.PatternDetector;
import app.detector.PatternGroup;
import app.error.ThrowableSuppressor;
import app.model.ItemList;
import app.model.Triplet;
import cache.key.DigestedIntKey;
import cache.key.ObjectKey;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.decoder.Version;
import datamatrix.DataMatrixReader;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import scan.corner.CornerLocator;
import sizing.SizeSpec;
import static org.junit.Assert.*;

/** The library pieces that need no Android, each through the call a caller makes. */
public class LibraryPiecesTest {
    /**
     * ZXing encodes the text as a Data Matrix symbol, scaled to fit a 120 by 120 matrix.
     */
    static BitMatrix dataMatrix(String text) {
        return new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 120, 120);
    }

    /**
     * Each set module becomes an opaque black pixel and each clear one opaque white, in row-major
     * order. The hybrid binarizer then turns the luminance back into bits for the readers.
     */
    static BinaryBitmap bitmap(BitMatrix m) {
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) px[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), px)));
    }

    @Test public void dataMatrixReaderDecodesWriterImageWithAndWithoutPureHint() throws Exception {
        BinaryBitmap image = bitmap(dataMatrix("Klik 12345"));
        assertEquals("Klik 12345", new DataMatrixReader().decode(image).getText());
        // The pure-barcode hint is also accepted, since the image is exactly the written symbol
        // with no border noise.
        assertEquals("Klik 12345", new DataMatrixReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test public void cornerLocatorFindsZxingsCornersAndRejectsBlank() throws Exception {
        BitMatrix m = dataMatrix("corners");
        int cx = m.getWidth() / 2, cy = m.getHeight() / 2;
        // With the same matrix, initial box size 10 and centre point, CornerLocator must return
        // the same four points as ZXing's detector.
        assertArrayEquals(new WhiteRectangleDetector(m, 10, cx, cy).detect(), new CornerLocator(m, 10, cx, cy).locateCorners());
        try {
            // A 40 by 40 matrix with no set bits has no edges to find, so locating corners throws
            // NotFoundException.
            new CornerLocator(new BitMatrix(40, 40), 10, 20, 20).locateCorners();
            fail();
        } catch (NotFoundException expected) {
        }
    }

    @Test public void sizeSpecsMatchZxingsDataMatrixVersions() throws Exception {
        for (SizeSpec s : SizeSpec.SIZE_SPECS) {
            // ZXing looks up a version by the outer symbol size, which must carry this spec's id
            // and total codeword count.
            Version v = Version.getVersionForDimensions(s.outerWidth, s.outerHeight);
            assertEquals(s.id, v.getVersionNumber());
            assertEquals(s.toString(), v.getTotalCodewords(), s.total);
        }
    }

    @Test public void rssFinderHelpersAndValues() throws Exception {
        // Two wide counts followed by two narrow ones pass the finder ratio, and the reversed
        // order fails.
        assertTrue(PatternDetector.isFinderRatio(new int[]{8, 8, 2, 2}));
        assertFalse(PatternDetector.isFinderRatio(new int[]{2, 2, 8, 8}));
        // The second pattern equals the counts exactly, so index 1 is the best match.
        assertEquals(1, PatternDetector.findBestMatch(new int[]{3, 8, 2, 1}, new int[][]{{1, 1, 1, 1}, {3, 8, 2, 1}}));
        int[] counts = {5, 5, 5};
        PatternDetector.incrementMaximum(counts, new float[]{0.1f, 0.3f, 0.3f});
        PatternDetector.decrementMinimum(counts, new float[]{0.2f, 0.1f, 0.1f});
        // After one increment and one decrement the counts are unchanged, so the slot raised was
        // the slot lowered.
        assertArrayEquals(new int[]{5, 5, 5}, counts);
        Triplet a = new Triplet(new IntPair(3, 5), new IntPair(1, 2), new PatternGroup(4, new int[0], 0, 9, 1));
        Triplet b = new Triplet(new IntPair(3, 5), new IntPair(1, 2), new PatternGroup(4, new int[]{1}, 2, 7, 3));
        // a and b share both pairs and the group's first value 4 but differ in its other fields.
        // They are still equal with equal hashes, so those other fields take no part.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Swapping the numbers in the first pair makes the triplets unequal, so pair order counts.
        assertNotEquals(a, new Triplet(new IntPair(5, 3), new IntPair(1, 2), null));
        assertEquals("[ 3(5) , 1(2) : 4 ]", a.toString());
        // The lists differ only in their second argument, 0 against 7, and still compare equal.
        assertEquals(new ItemList(Arrays.asList(a), 0), new ItemList(Arrays.asList(b), 7));
    }

    /**
     * Feeds a Glide key into a fresh SHA-256 digest, exactly as Glide does when building a
     * disk-cache key, and returns the hash.
     */
    static byte[] digest(com.bumptech.glide.load.Key key) throws Exception {
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(d);
        return d.digest();
    }

    @Test public void glideKeysHashCompareAndDigest() throws Exception {
        ObjectKey key = new ObjectKey("v1");
        assertEquals(new ObjectKey("v1"), key);
        assertEquals(new ObjectKey("v1").hashCode(), key.hashCode());
        assertNotEquals(new ObjectKey("v2"), key);
        // The key must hash to the same bytes as Glide's own ObjectKey for the same string.
        assertArrayEquals(digest(new com.bumptech.glide.signature.ObjectKey("v1")), digest(key));

        DigestedIntKey night = new DigestedIntKey(1, key);
        assertEquals(new DigestedIntKey(1, new ObjectKey("v1")), night);
        assertEquals(new DigestedIntKey(1, new ObjectKey("v1")).hashCode(), night.hashCode());
        assertNotEquals(new DigestedIntKey(2, key), night);
        assertNotEquals(new DigestedIntKey(1, new ObjectKey("v2")), night);
        // The expected digest is the wrapped key's UTF-8 bytes followed by the int 1 as four
        // big-endian bytes, in that order.
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        d.update("v1".getBytes("UTF-8"));
        d.update(new byte[]{0, 0, 0, 1});
        assertArrayEquals(d.digest(), digest(night));
    }

    @Test public void throwableSuppressorAddsSuppressed() {
        Exception cause = new Exception("cause"), other = new Exception("other");
        // The second exception ends up as the only suppressed entry of the first.
        new ThrowableSuppressor().addSuppressed(cause, other);
        assertArrayEquals(new Throwable[]{other}, cause.getSuppressed());
    }
}
