/*
 * Turns a bit stream into text by running a three-mode state machine over it. decode calls
 * decodeSegment repeatedly from a start index. Each segment clears the shared text buffer, seeds
 * it with any value left pending by the previous segment, and reads characters until a terminator,
 * an unmatched pattern or the end of the data. Segment text goes through FieldParser.parseFields,
 * and non-null output is appended to the caller's builder. bitState holds both position and mode;
 * decodeSegment resets the position at each start, but the mode carries over between segments.
 */
package decode;

import bits.BitSource;
import blocks.DecodeStep;
import errors.DecodeException;
import errors.FormatException;

public final class BitStreamDecoder {
    /**
     * Shared by every mode loop. decodeSegment overwrites the position on entry but keeps the mode
     * from the last segment, so a segment can begin in mode 2 or 3.
     */
    public final BitState bitState = new BitState();
    /**
     * Scratch text for one segment: cleared at the start of decodeSegment and copied into each
     * DecodeResult, so its contents hold only until the next call.
     */
    public final StringBuilder result = new StringBuilder();
    public final BitSource source;

    public BitStreamDecoder(BitSource bitSource) {
        this.source = bitSource;
    }

    /**
     * Decodes from bit index current onward, appending to the caller's builder and returning its
     * full contents, including anything it held before. For example, a segment ending on a
     * value-10 marker with pending digit 7 makes the next segment's text start with that digit.
     */
    public final String decode(StringBuilder resultTrailerAppender, int current) throws FormatException, DecodeException {
        DecodeResult decodedData;
        String trailer = null;
        while (true) {
            decodedData = this.decodeSegment(current, trailer);
            String lastFix = FieldParser.parseFields(decodedData.text);
            if (lastFix != null) {
                resultTrailerAppender.append(lastFix);
            }
            // A pending value becomes text that decodeSegment places ahead of the next segment's
            // characters; without one, the next segment starts empty.
            trailer = decodedData.hasPending ? String.valueOf(decodedData.pending) : null;
            int nextIndex = decodedData.nextIndex;
            // Stop once a segment no longer advances the position
            if (current == nextIndex) {
                return resultTrailerAppender.toString();
            }
            current = nextIndex;
        }
    }

    /**
     * Reads one segment starting at initialPosition. Each outer pass runs the current mode's inner
     * loop, which ends in one of two ways. It either finishes with decoded text on a terminator,
     * or stops unfinished after trying a latch. Passes repeat while a pass moved the position and
     * nothing finished, so a pass that reads nothing and matches no latch ends the segment.
     */
    public final DecodeResult decodeSegment(int initialPosition, String trailer) throws FormatException {
        DecodeStep previousStep;
        boolean finished;
        boolean positionChanged;
        int endPosition;
        // Cleared first, so text from the previous segment never leaks into this one.
        this.result.setLength(0);
        if (trailer != null) {
            this.result.append(trailer);
        }
        this.bitState.position = initialPosition;
        do {
            int oldPosition = this.bitState.position;
            int mode = this.bitState.mode;
            if (mode == 2) {
                // Mode 2: 5/6-bit character block
                while (true) {
                    int position = this.bitState.position;
                    boolean stillAlphanumeric;
                    // A character follows if the 5-bit value is 5 to 15, or else the 6-bit value
                    // is 16 to 62. Having too few bits left for the needed width counts as no
                    // character.
                    if (position + 5 <= this.source.size) {
                        int checkValue = this.readBitsAt(position, 5);
                        if (checkValue < 5 || checkValue >= 16) {
                            if (position + 6 > this.source.size) {
                                stillAlphanumeric = false;
                            } else {
                                int sixBitValue = this.readBitsAt(position, 6);
                                stillAlphanumeric = sixBitValue >= 16 && sixBitValue < 63;
                            }
                        } else {
                            stillAlphanumeric = true;
                        }
                    } else {
                        stillAlphanumeric = false;
                    }
                    if (!stillAlphanumeric) {
                        // Check for a latch to another mode
                        if (this.isZeroTriplet(this.bitState.position)) {
                            // Three zero bits latch to numeric, since any mode other than 2 or 3
                            // is handled by the numeric branch.
                            this.bitState.advance(3);
                            this.bitState.mode = 1;
                        } else if (this.isByteSafe(this.bitState.position)) {
                            BitState state = this.bitState;
                            // The 00100 pattern moves to mode 3. If five or fewer bits remain, the
                            // position is clamped to the end instead of stepping past it. If
                            // neither latch matches, the position and mode stay put, so the next
                            // pass reads nothing and the segment ends.
                            if (state.position + 5 < this.source.size) {
                                state.advance(5);
                            } else {
                                state.position = this.source.size;
                            }
                            this.bitState.mode = 3;
                        }
                        previousStep = new DecodeStep(null, false);
                        break;
                    }
                    int charPosition = this.bitState.position;
                    int valueAt5 = this.readBitsAt(charPosition, 5);
                    CharResult charResult;
                    // 15 is the terminator: it consumes five bits, is returned as the '$' marker,
                    // and is never appended to the text.
                    if (valueAt5 == 15) {
                        charResult = new CharResult(charPosition + 5, '$');
                    } else if (valueAt5 >= 5 && valueAt5 < 15) {
                        // Values 5 to 14 become digits: 5 gives 48, which is '0', and 14 gives 57,
                        // which is '9'.
                        charResult = new CharResult(charPosition + 5, (char) (valueAt5 + 48 - 5));
                    } else {
                        int valueAt6 = this.readBitsAt(charPosition, 6);
                        // 6-bit values 32 to 57 become uppercase letters: 32 + 33 = 65, which is
                        // 'A', and 57 gives 90, which is 'Z'.
                        if (valueAt6 >= 32 && valueAt6 < 58) {
                            charResult = new CharResult(charPosition + 6, (char) (valueAt6 + 33));
                        } else {
                            int modeIcon2;
                            // 58 to 62 map to five fixed symbol codes. Any other value fails with
                            // the unchecked IllegalStateException, which callers handling only
                            // FormatException will not catch.
                            switch (valueAt6) {
                                case 58:
                                    modeIcon2 = 42;
                                    break;
                                case 59:
                                    modeIcon2 = 44;
                                    break;
                                case 60:
                                    modeIcon2 = 45;
                                    break;
                                case 61:
                                    modeIcon2 = 46;
                                    break;
                                case 62:
                                    modeIcon2 = 47;
                                    break;
                                default:
                                    throw new IllegalStateException("Decoding invalid alphanumeric value: " + valueAt6);
                            }
                            charResult = new CharResult(charPosition + 6, (char) modeIcon2);
                        }
                    }
                    // The position moves before the terminator test, so a finished segment reports
                    // the index just past the '$' code.
                    this.bitState.position = charResult.position;
                    if (charResult.ch == '$') {
                        DecodeResult analyzeModeIcon2To = new DecodeResult(charResult.position, this.result.toString());
                        previousStep = new DecodeStep(analyzeModeIcon2To, true);
                        break;
                    }
                    this.result.append(charResult.ch);
                }
            } else if (mode == 3) {
                // Mode 3: 5/7/8-bit character block
                while (true) {
                    int position = this.bitState.position;
                    boolean stillInMode;
                    // Acceptance widens to three widths: 5-bit 5 to 15, 7-bit 64 to 115, or 8-bit
                    // 232 to 252. Each test needs that many bits to remain.
                    if (position + 5 <= this.source.size) {
                        int checkValue = this.readBitsAt(position, 5);
                        if (checkValue < 5 || checkValue >= 16) {
                            if (position + 7 > this.source.size) {
                                stillInMode = false;
                            } else {
                                int sevenBitValue = this.readBitsAt(position, 7);
                                if (sevenBitValue < 64 || sevenBitValue >= 116) {
                                    if (position + 8 > this.source.size) {
                                        stillInMode = false;
                                    } else {
                                        int eightBitValue = this.readBitsAt(position, 8);
                                        stillInMode = eightBitValue >= 232 && eightBitValue < 253;
                                    }
                                } else {
                                    stillInMode = true;
                                }
                            }
                        } else {
                            stillInMode = true;
                        }
                    } else {
                        stillInMode = false;
                    }
                    if (!stillInMode) {
                        // Check for a latch to another mode
                        if (this.isZeroTriplet(this.bitState.position)) {
                            // Same latches as mode 2, except that the 00100 pattern goes back to
                            // mode 2, so the two character modes toggle into each other.
                            this.bitState.advance(3);
                            this.bitState.mode = 1;
                        } else if (this.isByteSafe(this.bitState.position)) {
                            BitState state = this.bitState;
                            if (state.position + 5 < this.source.size) {
                                state.advance(5);
                            } else {
                                state.position = this.source.size;
                            }
                            this.bitState.mode = 2;
                        }
                        previousStep = new DecodeStep(null, false);
                        break;
                    }
                    int charPosition = this.bitState.position;
                    int valueAt5 = this.readBitsAt(charPosition, 5);
                    CharResult charResult;
                    if (valueAt5 == 15) {
                        charResult = new CharResult(charPosition + 5, '$');
                    } else if (valueAt5 >= 5 && valueAt5 < 15) {
                        charResult = new CharResult(charPosition + 5, (char) (valueAt5 + 48 - 5));
                    } else {
                        int valueAt7 = this.readBitsAt(charPosition, 7);
                        // 7-bit 64 to 89 add 1 to give 65 to 90, 'A' to 'Z'; 90 to 115 add 7 to
                        // give 97 to 122, 'a' to 'z'.
                        if (valueAt7 >= 64 && valueAt7 < 90) {
                            charResult = new CharResult(charPosition + 7, (char) (valueAt7 + 1));
                        } else if (valueAt7 >= 90 && valueAt7 < 116) {
                            charResult = new CharResult(charPosition + 7, (char) (valueAt7 + 7));
                        } else {
                            int modeIcon2;
                            // The 21 codes from 232 to 252 map to fixed symbol codes; any other
                            // 8-bit value raises FormatException.
                            switch (this.readBitsAt(charPosition, 8)) {
                                case 232:
                                    modeIcon2 = 33;
                                    break;
                                case 233:
                                    modeIcon2 = 34;
                                    break;
                                case 234:
                                    modeIcon2 = 37;
                                    break;
                                case 235:
                                    modeIcon2 = 38;
                                    break;
                                case 236:
                                    modeIcon2 = 39;
                                    break;
                                case 237:
                                    modeIcon2 = 40;
                                    break;
                                case 238:
                                    modeIcon2 = 41;
                                    break;
                                case 239:
                                    modeIcon2 = 42;
                                    break;
                                case 240:
                                    modeIcon2 = 43;
                                    break;
                                case 241:
                                    modeIcon2 = 44;
                                    break;
                                case 242:
                                    modeIcon2 = 45;
                                    break;
                                case 243:
                                    modeIcon2 = 46;
                                    break;
                                case 244:
                                    modeIcon2 = 47;
                                    break;
                                case 245:
                                    modeIcon2 = 58;
                                    break;
                                case 246:
                                    modeIcon2 = 59;
                                    break;
                                case 247:
                                    modeIcon2 = 60;
                                    break;
                                case 248:
                                    modeIcon2 = 61;
                                    break;
                                case 249:
                                    modeIcon2 = 62;
                                    break;
                                case 250:
                                    modeIcon2 = 63;
                                    break;
                                case 251:
                                    modeIcon2 = 95;
                                    break;
                                case 252:
                                    modeIcon2 = 32;
                                    break;
                                default:
                                    throw FormatException.getFormatInstance();
                            }
                            charResult = new CharResult(charPosition + 8, (char) modeIcon2);
                        }
                    }
                    this.bitState.position = charResult.position;
                    if (charResult.ch == '$') {
                        DecodeResult analyzeModeIcon2To = new DecodeResult(charResult.position, this.result.toString());
                        previousStep = new DecodeStep(analyzeModeIcon2To, true);
                        break;
                    }
                    this.result.append(charResult.ch);
                }
            } else {
                // Numeric mode: two digits per 7-bit group, 10 marks FNC1
                while (true) {
                    int position = this.bitState.position;
                    int size = this.source.size;
                    boolean stillNumeric;
                    // With seven or more bits left, a group counts as numeric unless its first
                    // four bits are all zero, meaning a 7-bit value under 8. With four to six bits
                    // left, a shortened final group is still read.
                    if (position + 7 <= size) {
                        boolean setBitFound = false;
                        for (int i = position; i < position + 3; i++) {
                            if (this.source.bitAt(i)) {
                                setBitFound = true;
                                break;
                            }
                        }
                        stillNumeric = setBitFound || this.source.bitAt(position + 3);
                    } else {
                        stillNumeric = position + 4 <= size;
                    }
                    if (!stillNumeric) {
                        // Check for the four zero bits latching to mode 2
                        int latchPosition = this.bitState.position;
                        boolean terminatorFound;
                        // The latch needs at least one bit. Up to four bits are checked and bits
                        // past the end are not examined, so an all-zero tail of one to three bits
                        // also latches.
                        if (latchPosition + 1 <= this.source.size) {
                            terminatorFound = true;
                            for (int i = 0; i < 4 && i + latchPosition < this.source.size; i++) {
                                if (this.source.bitAt(i + latchPosition)) {
                                    terminatorFound = false;
                                    break;
                                }
                            }
                        } else {
                            terminatorFound = false;
                        }
                        if (terminatorFound) {
                            BitState state = this.bitState;
                            state.mode = 2;
                            state.advance(4);
                        }
                        previousStep = new DecodeStep(null, false);
                        break;
                    }
                    int initStartBitPos = this.bitState.position;
                    int nextPosition = initStartBitPos + 7;
                    ModeSwitch modeSwitch;
                    // A group cut short by the end of the data reads only four bits. The value 0
                    // ends the segment with no digits. Any other value v yields digit v - 1 and
                    // then the 10 marker; for example, 0101 is 5, so 4 is appended and the segment
                    // finishes at the end of the data.
                    if (nextPosition > this.source.size) {
                        int numBitsLeft = this.readBitsAt(initStartBitPos, 4);
                        if (numBitsLeft == 0) {
                            modeSwitch = new ModeSwitch(this.source.size, 10, 10);
                        } else {
                            modeSwitch = new ModeSwitch(this.source.size, numBitsLeft - 1, 10);
                        }
                    } else {
                        // A full group stores first × 11 + second + 8. For example, 7-bit 30 gives
                        // 22, which is digits 2 and 0; 127 gives 119, which is 10 then 9.
                        int bits = this.readBitsAt(initStartBitPos, 7) - 8;
                        modeSwitch = new ModeSwitch(nextPosition, bits / 11, bits % 11);
                    }
                    this.bitState.position = modeSwitch.position;
                    // A first digit of 10 ends the segment, and the second digit, unless it is
                    // also 10, is kept as pending. For example, 7-bit 118 gives 110: first 10,
                    // pending 0.
                    if (modeSwitch.firstDigit == 10) {
                        DecodeResult analyzeModeIcon2To = modeSwitch.secondDigit == 10 ?
                                new DecodeResult(modeSwitch.position, this.result.toString()) :
                                new DecodeResult(modeSwitch.position, this.result.toString(), modeSwitch.secondDigit);
                        previousStep = new DecodeStep(analyzeModeIcon2To, true);
                        break;
                    }
                    this.result.append(modeSwitch.firstDigit);
                    // A second digit of 10 ends the segment after keeping the first. For example,
                    // 7-bit 18 gives 10, so 0 is appended and the segment finishes.
                    if (modeSwitch.secondDigit == 10) {
                        DecodeResult analyzeModeIcon2To = new DecodeResult(this.bitState.position, this.result.toString());
                        previousStep = new DecodeStep(analyzeModeIcon2To, true);
                        break;
                    }
                    this.result.append(modeSwitch.secondDigit);
                }
            }
            finished = previousStep.finished;
            endPosition = this.bitState.position;
            positionChanged = oldPosition != endPosition;
        } while ((positionChanged || finished) && !finished);

        // Null when the last step was unfinished, such as a stop at the end of the data or on an
        // unmatched pattern. The segment's text so far is then returned without a pending value.
        DecodeResult decodedData = (DecodeResult) previousStep.decoded;
        if (decodedData != null && decodedData.hasPending) {
            // endPosition equals the step's own index here, because the bit position was set to
            // that index before the step was built.
            return new DecodeResult(endPosition, this.result.toString(), decodedData.pending);
        }
        return new DecodeResult(endPosition, this.result.toString());
    }

    /**
     * True only when three whole bits remain from startBitPos and all are zero; a partial triplet
     * at the end never latches.
     */
    public final boolean isZeroTriplet(int startBitPos) {
        int end = startBitPos + 3;
        if (end > this.source.size) {
            return false;
        }
        for (int val = startBitPos; val < end; val++) {
            if (this.source.bitAt(val)) {
                return false;
            }
        }
        return true;
    }

    // Matches the bit pattern 00100 (cut short at the end of the data)
    public final boolean isByteSafe(int startBitPos) {
        // Needs at least one bit, and the loop stops at the end of the data, so a tail of 001
        // matches.
        if (startBitPos + 1 > this.source.size) {
            return false;
        }
        for (int val = 0; val < 5; val++) {
            int bitPos = val + startBitPos;
            if (bitPos >= this.source.size) {
                break;
            }
            if (val == 2) {
                if (!this.source.bitAt(startBitPos + 2)) {
                    return false;
                }
            } else if (this.source.bitAt(bitPos)) {
                return false;
            }
        }
        return true;
    }

    // Reads numBits bits from startBitPos as an unsigned value, most significant bit first
    public static int readBits(BitSource bits, int startBitPos, int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            if (bits.bitAt(startBitPos + i)) {
                // Bit i goes to place numBits - i - 1. For example, bits 1, 0, 1 read as three
                // bits give 4 + 1 = 5. This class reads at most 8 bits, well within an int.
                value |= 1 << (numBits - i - 1);
            }
        }
        return value;
    }

    public final int readBitsAt(int startBitPos, int numBits) {
        return readBits(this.source, startBitPos, numBits);
    }
}
