/*
 * Decodes a Data Matrix symbol from a binary bitmap into a zxing Result, taking one of two paths
 * chosen by the hints. Without the PURE_BARCODE hint, zxing's Detector locates the symbol and
 * samples its grid. With it, decode measures the module size from the top-left corner and reads
 * each module centre itself. Both paths then pass the module grid to the shared Decoder and copy
 * its text, raw bytes, byte segments and error-correction level into the Result.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {
    /**
     * Shared empty corner array that the pure-barcode path returns, since that path locates no
     * corner points.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * One Decoder per reader, used again by each decode call.
     */
    public final Decoder decoder = new Decoder();

    @Override // Reader
    public final Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Passing null hints sends every call through the Detector path.
        return decode(image, null);
    }

    @Override // Reader
    public final void reset() {
    }

    @Override // Reader
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        BitMatrix matrix;
        ResultPoint[] points;
        DecoderResult decoderResult;
        // Only the presence of the PURE_BARCODE key matters; its value is never read, so mapping
        // it to false still selects direct sampling.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // zxing's public detector finds the corners and samples the grid.
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            matrix = detectorResult.getBits();
            points = detectorResult.getPoints();
        } else {
            // pure barcode: sample the centre of each module directly
            matrix = image.getBlackMatrix();
            int[] topLeftOnBit = matrix.getTopLeftOnBit();
            int[] bottomRightOnBit = matrix.getBottomRightOnBit();
            // A bitmap with no black pixel has no corners and is rejected as not found.
            if (topLeftOnBit == null || bottomRightOnBit == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            int width = matrix.getWidth();
            int x = topLeftOnBit[0];
            int y = topLeftOnBit[1];
            // Walks right from the top-left black pixel along its row, and the length of that
            // black run is taken as one module's width; a run covering x 10 to 13 stops at 14,
            // giving moduleSize 4.
            while (x < width && matrix.get(x, y)) {
                x++;
            }
            // A black run that reaches the right edge leaves no way to measure a module, so the
            // image is rejected.
            if (x == width) {
                throw NotFoundException.getNotFoundInstance();
            }
            int moduleSize = x - topLeftOnBit[0];
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            int top = topLeftOnBit[1];
            int bottom = bottomRightOnBit[1];
            int left = topLeftOnBit[0];
            // Module counts are truncated: with left 10 and right 49 the span is 40 pixels, and 40
            // / 4 gives 10 columns, so a partial module at the edge is dropped.
            int width2 = ((bottomRightOnBit[0] - left) + 1) / moduleSize;
            int height = ((bottom - top) + 1) / moduleSize;
            if (width2 <= 0 || height <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Samples sit half a module in from the edge, so with moduleSize 4 and left 10 the
            // first column is read at x 12, the next at 16.
            int halfModuleSize = moduleSize / 2;
            int top2 = top + halfModuleSize;
            int left2 = left + halfModuleSize;
            BitMatrix bits = new BitMatrix(width2, height);
            for (int i = 0; i < height; i++) {
                int iOffset = i * moduleSize;
                for (int j = 0; j < width2; j++) {
                    if (matrix.get((j * moduleSize) + left2, iOffset + top2)) {
                        bits.set(j, i);
                    }
                }
            }
            Decoder decoder = this.decoder;
            decoderResult = decoder.decode(bits);
            // This path finds no corners, so the result carries the shared empty array.
            points = NO_POINTS;
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
            List<byte[]> byteSegments = decoderResult.getByteSegments();
            // Metadata is added only when the decoder supplied it, so an absent key means the
            // value was not available.
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = decoderResult.getECLevel();
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return result;
        }
        // Detector path: its grid is already one bit per module, and its corner points are kept in
        // the result.
        BitMatrix bits2 = matrix;
        Decoder decoder2 = this.decoder;
        decoderResult = decoder2.decode(bits2);
        Result result2 = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments2 = decoderResult.getByteSegments();
        if (byteSegments2 != null) {
            result2.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments2);
        }
        String ecLevel2 = decoderResult.getECLevel();
        if (ecLevel2 != null) {
            result2.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel2);
        }
        return result2;
    }
}
