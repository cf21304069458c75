package datamatrix;

import androidx.appcompat.widget.l;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.detector.Detector;

import e.w;

import view.compat.h0_2;

import j8.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reader for Data Matrix symbols. Without the PURE_BARCODE hint it finds the symbol's corners in
 * the image. With the hint, the image is taken to hold only an aligned symbol, and modules are
 * sampled directly.
 */
public final class DataMatrixReader implements Reader {
    /**
     * Shared empty array, reported as the result points of a pure-barcode decode.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * One decoder per reader, reused by every decode call. reset leaves it as is.
     */
    public final w decoder = new w(13);

    @Override // Reader
    public final Result decode(l image) throws ChecksumException, FormatException, NotFoundException {
        // Null hints select the detector path.
        return decode(image, null);
    }

    @Override // Reader
    public final void reset() {
    }

    @Override // Reader
    public final Result decode(l image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        BitMatrix matrix;
        ResultPoint[] points;
        e_2 decoderResult;
        // Only the presence of the PURE_BARCODE key matters. Its value is never read, so even
        // false selects the pure path.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            Detector detector = new Detector(image.k());
            points = detector.rectangleDetector.detect();
            ResultPoint topLeft = points[0];
            ResultPoint bottomLeft = points[1];
            ResultPoint topRight = points[2];
            ResultPoint bottomRight = points[3];
            // Count colour changes along each of the four edges. The solid L-shaped finder edges
            // change least, so after sorting the first two entries are taken as the L.
            ArrayList transitions = new ArrayList(4);
            transitions.add(detector.transitionsBetween(topLeft, bottomLeft));
            transitions.add(detector.transitionsBetween(topLeft, topRight));
            transitions.add(detector.transitionsBetween(bottomLeft, bottomRight));
            transitions.add(detector.transitionsBetween(topRight, bottomRight));
            Collections.sort(transitions, new Detector.ResultPointsAndTransitionsComparator());
            Detector.ResultPointsAndTransitions firstTransition = (Detector.ResultPointsAndTransitions) transitions.get(0);
            Detector.ResultPointsAndTransitions lastTransition = (Detector.ResultPointsAndTransitions) transitions.get(1);
            // Count how often each corner appears on the two L edges. The corner they share
            // appears twice, and each far end appears once.
            HashMap<ResultPoint, Integer> map = new HashMap<>();
            Detector.increment(map, firstTransition.from);
            Detector.increment(map, firstTransition.to);
            Detector.increment(map, lastTransition.from);
            Detector.increment(map, lastTransition.to);
            ResultPoint pointA = null;
            ResultPoint pointB = null;
            ResultPoint pointC = null;
            for (Map.Entry<ResultPoint, Integer> entry : map.entrySet()) {
                ResultPoint point = entry.getKey();
                if (entry.getValue().intValue() == 2) {
                    pointC = point;
                } else if (pointA == null) {
                    pointA = point;
                } else {
                    pointB = point;
                }
            }
            // Fewer than three distinct corners means the two chosen edges do not form an L.
            if (pointA == null || pointC == null || pointB == null) {
                throw NotFoundException.INSTANCE;
            }
            ResultPoint[] corners = {pointA, pointC, pointB};
            // After ordering, the middle element is the L corner and the other two are its ends,
            // in a fixed orientation.
            ResultPoint.orderBestPatterns(corners);
            ResultPoint orderedPointA = corners[0];
            ResultPoint orderedPointB = corners[1];
            ResultPoint orderedPointC = corners[2];
            // The fourth corner is whichever detected point lies on neither L edge.
            ResultPoint topLeftRef = topLeft;
            if (map.containsKey(topLeft)) {
                if (!map.containsKey(bottomLeft)) {
                    topLeftRef = bottomLeft;
                } else {
                    topLeftRef = map.containsKey(topRight) ? bottomRight : topRight;
                }
            }
            // Transitions from each L end to the fourth corner run along the alternating timing
            // edges. Rounding up to even and adding 2 gives the module count, e.g. 11 -> 12 -> 14.
            int adjacentA = detector.transitionsBetween(orderedPointC, topLeftRef).transitions;
            int adjacentB = detector.transitionsBetween(orderedPointA, topLeftRef).transitions;
            if ((adjacentA & 1) == 1) {
                adjacentA++;
            }
            int toPointA = adjacentA + 2;
            if ((adjacentB & 1) == 1) {
                adjacentB++;
            }
            int toPointC = adjacentB + 2;
            // Square when neither count reaches 7/4 of the other. 14 and 24 give 56 < 168 and 96 <
            // 98, so square. 14 and 26 give 104 >= 98, so rectangular.
            if (toPointA * 4 < toPointC * 7 && toPointC * 4 < toPointA * 7) {
                // square symbol
                int min = Math.min(toPointC, toPointA);
                // Module size estimate: the length of the L edge from B to A divided by the
                // smaller dimension.
                float adjacentCapture = (float) h0_2.v(ResultPoint.distance(orderedPointB, orderedPointA)) / min;
                int distCToTopRight = h0_2.v(ResultPoint.distance(orderedPointC, topLeftRef));
                // Candidate corner one module further out along the line from C through the fourth
                // corner. newB does the same starting from A.
                ResultPoint newA = new ResultPoint((topLeftRef.x - orderedPointC.x) / distCToTopRight * adjacentCapture + topLeftRef.x, adjacentCapture * ((topLeftRef.y - orderedPointC.y) / distCToTopRight) + topLeftRef.y);
                float adjacentCapture2 = (float) h0_2.v(ResultPoint.distance(orderedPointB, orderedPointC)) / min;
                int distAToTopRight = h0_2.v(ResultPoint.distance(orderedPointA, topLeftRef));
                ResultPoint newB = new ResultPoint((topLeftRef.x - orderedPointA.x) / distAToTopRight * adjacentCapture2 + topLeftRef.x, adjacentCapture2 * ((topLeftRef.y - orderedPointA.y) / distAToTopRight) + topLeftRef.y);
                // If neither candidate lies inside the image, the original fourth corner is kept.
                // Otherwise the valid candidate wins. If both are valid, the one whose counts to C
                // and to A differ least wins, with ties going to newA.
                if (!detector.isValid(newA)) {
                    if (!detector.isValid(newB)) {
                        newB = null;
                    }
                } else if (!detector.isValid(newB) || Math.abs(detector.transitionsBetween(orderedPointC, newA).transitions - detector.transitionsBetween(orderedPointA, newA).transitions) <= Math.abs(detector.transitionsBetween(orderedPointC, newB).transitions - detector.transitionsBetween(orderedPointA, newB).transitions)) {
                    newB = newA;
                }
                if (newB != null) {
                    topLeftRef = newB;
                }
                // The larger count from the refined corner, plus one and rounded up to even, sets
                // both dimensions: 12 or 13 both give 14.
                int nintyThresholdTimesMaxDimension = Math.max(detector.transitionsBetween(orderedPointC, topLeftRef).transitions, detector.transitionsBetween(orderedPointA, topLeftRef).transitions);
                int nintyThresholdTimesMinDimension = nintyThresholdTimesMaxDimension + 1;
                if ((nintyThresholdTimesMinDimension & 1) == 1) {
                    nintyThresholdTimesMinDimension++;
                }
                // Corners are passed as C, B (the L corner), A, then the fourth corner, matching
                // the returned points.
                matrix = Detector.sampleGrid(detector.image, orderedPointC, orderedPointB, orderedPointA, topLeftRef, nintyThresholdTimesMinDimension, nintyThresholdTimesMinDimension);
            } else {
                // rectangular symbol
                float adjacentCapture3 = (float) h0_2.v(ResultPoint.distance(orderedPointB, orderedPointA)) / toPointA;
                int distCToTopRight2 = h0_2.v(ResultPoint.distance(orderedPointC, topLeftRef));
                ResultPoint newA2 = new ResultPoint((topLeftRef.x - orderedPointC.x) / distCToTopRight2 * adjacentCapture3 + topLeftRef.x, adjacentCapture3 * ((topLeftRef.y - orderedPointC.y) / distCToTopRight2) + topLeftRef.y);
                float adjacentCapture4 = (float) h0_2.v(ResultPoint.distance(orderedPointB, orderedPointC)) / toPointC;
                int distAToTopRight2 = h0_2.v(ResultPoint.distance(orderedPointA, topLeftRef));
                ResultPoint newB2 = new ResultPoint((topLeftRef.x - orderedPointA.x) / distAToTopRight2 * adjacentCapture4 + topLeftRef.x, adjacentCapture4 * ((topLeftRef.y - orderedPointA.y) / distAToTopRight2) + topLeftRef.y);
                if (!detector.isValid(newA2)) {
                    if (!detector.isValid(newB2)) {
                        newB2 = null;
                    }
                } else if (detector.isValid(newB2)) {
                    // Keeps the candidate whose counts come closest in total to toPointA and
                    // toPointC. Ties go to newA2.
                    if (Math.abs(toPointA - detector.transitionsBetween(orderedPointC, newA2).transitions) + Math.abs(toPointC - detector.transitionsBetween(orderedPointA, newA2).transitions) <= Math.abs(toPointA - detector.transitionsBetween(orderedPointC, newB2).transitions) + Math.abs(toPointC - detector.transitionsBetween(orderedPointA, newB2).transitions)) {
                        newB2 = newA2;
                    }
                } else {
                    newB2 = newA2;
                }
                if (newB2 != null) {
                    topLeftRef = newB2;
                }
                // Dimensions are recounted from the refined corner and only rounded up to even,
                // with no +1 as in the square branch.
                int adjacentA2 = detector.transitionsBetween(orderedPointC, topLeftRef).transitions;
                int adjacentB2 = detector.transitionsBetween(orderedPointA, topLeftRef).transitions;
                if ((adjacentA2 & 1) == 1) {
                    adjacentA2++;
                }
                if ((adjacentB2 & 1) == 1) {
                    adjacentB2++;
                }
                matrix = Detector.sampleGrid(detector.image, orderedPointC, orderedPointB, orderedPointA, topLeftRef, adjacentA2, adjacentB2);
            }
            // Result points in the order they were sampled.
            points = new ResultPoint[]{orderedPointC, orderedPointB, orderedPointA, topLeftRef};
        } else {
            // pure barcode: sample the centre of each module directly
            matrix = image.k();
            // Null when the image has no set pixel at all.
            int[] topLeftOnBit = matrix.getTopLeftOnBit();
            int[] bottomRightOnBit = matrix.getBottomRightOnBit();
            if (topLeftOnBit == null || bottomRightOnBit == null) {
                throw NotFoundException.INSTANCE;
            }
            int width = matrix.width;
            int x = topLeftOnBit[0];
            int y = topLeftOnBit[1];
            // The first dark run rightward from the top-left set pixel is taken as one module's
            // width.
            while (x < width && matrix.get(x, y)) {
                x++;
            }
            // A run reaching the right edge leaves the module width unmeasured.
            if (x == width) {
                throw NotFoundException.INSTANCE;
            }
            int moduleSize = x - topLeftOnBit[0];
            if (moduleSize == 0) {
                throw NotFoundException.INSTANCE;
            }
            int top = topLeftOnBit[1];
            int bottom = bottomRightOnBit[1];
            int left = topLeftOnBit[0];
            // A 100-pixel span with 10-pixel modules gives 10 modules. Integer division drops a
            // partial module.
            int width2 = ((bottomRightOnBit[0] - left) + 1) / moduleSize;
            int height = ((bottom - top) + 1) / moduleSize;
            if (width2 <= 0 || height <= 0) {
                throw NotFoundException.INSTANCE;
            }
            // Starting half a module in makes each read hit a module's centre.
            int halfModuleSize = moduleSize / 2;
            int top2 = top + halfModuleSize;
            int left2 = left + halfModuleSize;
            BitMatrix bits = new BitMatrix(width2, height);
            for (int i = 0; i < height; i++) {
                int iOffset = i * moduleSize;
                for (int j = 0; j < width2; j++) {
                    if (matrix.get((j * moduleSize) + left2, iOffset + top2)) {
                        bits.f(j, i);
                    }
                }
            }
            w decoder = this.decoder;
            decoderResult = decoder.b(bits);
            // The pure path reports no result points.
            points = NO_POINTS;
            Result result = new Result((String) decoderResult.e, (byte[]) decoderResult.d, points, BarcodeFormat.DATA_MATRIX);
            // Metadata is added only when the decoder result carries it.
            List<byte[]> byteSegments = (List<byte[]>) decoderResult.g;
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = (String) decoderResult.f;
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return result;
        }
        // The detector path ends with the same decode and metadata steps as the pure path, but
        // reports the four corner points.
        BitMatrix bits2 = matrix;
        w decoder2 = this.decoder;
        decoderResult = decoder2.b(bits2);
        Result result2 = new Result((String) decoderResult.e, (byte[]) decoderResult.d, points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments2 = (List<byte[]>) decoderResult.g;
        if (byteSegments2 != null) {
            result2.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments2);
        }
        String ecLevel2 = (String) decoderResult.f;
        if (ecLevel2 != null) {
            result2.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel2);
        }
        return result2;
    }
}
