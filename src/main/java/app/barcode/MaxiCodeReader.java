/*
 * Decodes a MaxiCode symbol from an image holding only that symbol. It finds the bounding box of
 * all set pixels, samples a 30-by-33 module grid from it, gathers 6-bit codewords through
 * MaxiCodeTable, runs the ErrorCorrector over them, then turns the kept datawords into text
 * according to the mode in codeword 0. Modes 2 and 3 put a postcode, country and service prefix
 * ahead of the message, modes 4 and 5 yield the message alone, and any other mode is a
 * FormatException. Apart from the corrector the reader keeps no state between calls, so reset has
 * nothing to clear.
 */
package app.barcode;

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
import com.google.zxing.maxicode.decoder.DecodedBitStreamParser;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import app.correction.ErrorCorrector;
import app.tables.MaxiCodeTable;

public final class MaxiCodeReader implements Reader {

	/**
	 * Shared zero-length array handed to every Result this reader builds.
	 */
	public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

	/**
	 * Built once per reader and reused for each correction call of every decode.
	 */
	public final ErrorCorrector corrector = new ErrorCorrector(20);

	@Override
	public final Result decode(androidx.appcompat.widget.l image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
		// Only PURE_BARCODE input is accepted; a null map, as the one-argument decode passes,
		// always ends in NotFoundException.
		if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			throw NotFoundException.INSTANCE;
		}
		BitMatrix blackMatrix = image.k();
		// Bounding box of all set modules
		int left = blackMatrix.getWidth();
		int top = blackMatrix.getHeight();
		int right = -1;
		int bottom = -1;
		// Scans the BitMatrix one 32-pixel word at a time, skipping empty words; a word only
		// updates left or right when its span could move them.
		for (int y = 0; y < blackMatrix.getHeight(); y++) {
			for (int column = 0; column < blackMatrix.rowSize; column++) {
				int word = blackMatrix.bits[(blackMatrix.rowSize * y) + column];
				if (word != 0) {
					if (y < top) {
						top = y;
					}
					if (y > bottom) {
						bottom = y;
					}
					int x = column << 5;
					if (x < left) {
						int bit = 0;
						// Finds the lowest set bit: the shift keeps bits 0..bit and stays zero
						// until one of them is set. For word 8 at column 1 this gives bit 3, so
						// the candidate is 32 + 3 = 35.
						while ((word << (31 - bit)) == 0) {
							bit++;
						}
						int candidate = bit + x;
						if (candidate < left) {
							left = candidate;
						}
					}
					if (x + 31 > right) {
						int bit = 31;
						// Steps down from bit 31 to the highest set bit; for the same word 8 that
						// is again bit 3, so right becomes 35.
						while ((word >>> bit) == 0) {
							bit--;
						}
						int candidate = bit + x;
						if (candidate > right) {
							right = candidate;
						}
					}
				}
			}
		}
		int[] rectangle;
		// With no set pixel, right stays -1 below left, so the box is null and decode throws
		// NotFoundException.
		if (right < left || bottom < top) {
			rectangle = null;
		} else {
			rectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
		}
		if (rectangle == null) {
			throw NotFoundException.INSTANCE;
		}
		int rectLeft = rectangle[0];
		int rectTop = rectangle[1];
		int rectWidth = rectangle[2];
		int rectHeight = rectangle[3];
		// Sample the 30x33 module grid; odd rows are shifted by half a module
		int rowSize = (30 + 31) / 32;
		int[] grid = new int[rowSize * 33];
		for (int y = 0; y < 33; y++) {
			// Takes the centre of module row y: for a box 66 pixels high, row 0 reads (33 + 0) /
			// 33 = 1 and row 1 reads (33 + 66) / 33 = 3, both offset by rectTop.
			int sourceY = ((rectHeight / 2) + (y * rectHeight)) / 33 + rectTop;
			for (int x = 0; x < 30; x++) {
				int sourceX = (rectWidth / 2) + (x * rectWidth);
				// Odd rows add half a module: in a 60-pixel-wide box, column 0 reads (30 + 0) / 30
				// = 1 on even rows and (30 + 30) / 30 = 2 on odd rows, plus rectLeft.
				if (blackMatrix.get(((((y & 1) * rectWidth) / 2) + sourceX) / 30 + rectLeft, sourceY)) {
					int offset = (x / 32) + (y * rowSize);
					grid[offset] = (1 << (x & 31)) | grid[offset];
				}
			}
		}
		// Collect the codeword bits from the sampled grid
		byte[] codewords = new byte[144];
		// Negative table entries mark modules that hold no codeword bit. Bit number n sets bit 5 -
		// n % 6 of codeword n / 6, so 13 sets mask 16 in codeword 2; a number of 864 or more would
		// land past the 144 codewords.
		for (int y = 0; y < 33; y++) {
			int[] bitNumbers = MaxiCodeTable.TABLE[y];
			for (int x = 0; x < 30; x++) {
				int bitNumber = bitNumbers[x];
				if (bitNumber >= 0 && ((grid[(x / 32) + (y * rowSize)] >>> (x & 31)) & 1) != 0) {
					int index = bitNumber / 6;
					codewords[index] = (byte) ((byte) ((1 << (5 - (bitNumber % 6))) | codewords[index]));
				}
			}
		}
		byte[] datawords = new byte[78];
		// Runs before the mode is read, so the mode comes from codeword 0 as this call leaves it.
		this.corrector.correctErrors(codewords, 0, 10, 10, 0);
		// The low four bits of codeword 0 pick the mode.
		int mode = codewords[0] & 15;
		if (mode == 2 || mode == 3 || mode == 4) {
			this.corrector.correctErrors(codewords, 20, 84, 40, 1);
			this.corrector.correctErrors(codewords, 20, 84, 40, 2);
			// 10 + 84 = 94 datawords here; mode 5 keeps the 78 = 10 + 68 array allocated above.
			datawords = new byte[94];
		} else {
			if (mode != 5) {
				throw FormatException.getFormatInstance();
			}
			this.corrector.correctErrors(codewords, 20, 68, 56, 1);
			this.corrector.correctErrors(codewords, 20, 68, 56, 2);
		}
		// Datawords are codewords 0 to 9 followed by those from index 20 onward, 84 or 68 of them,
		// which fills the array exactly; codewords 10 to 19 are left out.
		System.arraycopy(codewords, 0, datawords, 0, 10);
		System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
		StringBuilder sb = new StringBuilder(144);
		if (mode == 2 || mode == 3) {
			// Structured carrier message: postcode, country and service class
			String postcode;
			if (mode == 2) {
				int postcodeValue = DecodedBitStreamParser.getInt(datawords, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
				// Zero-pads to the digit count read from the second field, e.g. 1234 with count 5
				// gives 01234. A count above 10, the pattern's length, is a format error.
				int postcodeLength = DecodedBitStreamParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32});
				if (postcodeLength > 10) {
					throw FormatException.getFormatInstance();
				}
				postcode = new DecimalFormat("0000000000".substring(0, postcodeLength)).format(postcodeValue);
			} else {
				char[] postcodeChars = new char[6];
				String[] sets = DecodedBitStreamParser.SETS;
				postcodeChars[0] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32}));
				postcodeChars[1] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{33, 34, 35, 36, 25, 26}));
				postcodeChars[2] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{27, 28, 29, 30, 19, 20}));
				postcodeChars[3] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{21, 22, 23, 24, 13, 14}));
				postcodeChars[4] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{15, 16, 17, 18, 7, 8}));
				postcodeChars[5] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{9, 10, 11, 12, 1, 2}));
				postcode = String.valueOf(postcodeChars);
			}
			NumberFormat threeDigitFormat = new DecimalFormat("000");
			// The "000" pattern pads to at least three digits, so 56 prints as 056 while 1023
			// prints in full.
			String country = threeDigitFormat.format(DecodedBitStreamParser.getInt(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
			String service = threeDigitFormat.format(DecodedBitStreamParser.getInt(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
			// The message starts at dataword 10, after the fields read above, and 10 + 84 = 94 is
			// the array length; modes 4 and 5 likewise use 1 + 93 = 94 and 1 + 77 = 78.
			sb.append(DecodedBitStreamParser.getMessage(datawords, 10, 84));
			// When the message opens with this 7-character header, the three fields, each followed
			// by char 29 (the ASCII group separator), go in at index 9, two characters past the
			// header; otherwise they lead the text.
			if (sb.toString().startsWith("[)>\u001e01\u001d")) {
				sb.insert(9, postcode + (char) 29 + country + (char) 29 + service + (char) 29);
			} else {
				sb.insert(0, postcode + (char) 29 + country + (char) 29 + service + (char) 29);
			}
		} else if (mode == 4) {
			sb.append(DecodedBitStreamParser.getMessage(datawords, 1, 93));
		} else if (mode == 5) {
			sb.append(DecodedBitStreamParser.getMessage(datawords, 1, 77));
		}
		String text = sb.toString();
		// The mode number is stored as the error correction level metadata.
		String errorCorrectionLevel = String.valueOf(mode);
		Result result = new Result(text, datawords, NO_POINTS, BarcodeFormat.MAXICODE);
		if (errorCorrectionLevel != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
		}
		return result;
	}

	@Override
	public final Result decode(androidx.appcompat.widget.l image) throws ChecksumException, FormatException, NotFoundException {
		return decode(image, null);
	}

	@Override
	public final void reset() {
	}
}
