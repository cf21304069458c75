/*
 * Grows a rectangle outward from a square window around a given point until every edge of the
 * rectangle lies on white pixels. It then finds one dark pixel near each corner of that rectangle
 * and returns the four as points. The constructor fixes the starting window and rejects one that
 * does not fit in the image. locateCorners does the growing with hasBlackAlong testing each edge
 * line, then walks diagonal segments with findBlackPoint; its failures surface as
 * NotFoundException.
 */
package scan.corner;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * Locates the corners of the dark region around a point in a bit matrix.
 */
public final class CornerLocator {

  public final BitMatrix image;
  /**
   * Cached image size; an edge reaching width or height, or going below zero, ends the search.
   */
  public final int height;
  public final int width;
  /**
   * Inclusive bounds of the starting window. locateCorners copies them into locals, so these
   * fields keep the starting window and a second call starts over from it.
   */
  public final int left;
  public final int right;
  public final int top;
  public final int bottom;

  /**
   * Half of searchSize, rounded down, is added and subtracted on each side: searchSize 10 or 11
   * with centerX 50 both give left 45 and right 55.
   */
  public CornerLocator(BitMatrix image, int searchSize, int centerX, int centerY) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    int searchSize1 = searchSize / 2;
    this.left = centerX - searchSize1;
    this.right = centerX + searchSize1;
    this.top = centerY - searchSize1;
    this.bottom = centerY + searchSize1;
    // The whole starting window, including its last row and column, must lie inside the image, or
    // no search is attempted.
    if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Locates four corner points.
   * @return an array of 4 corners
   * @throws NotFoundException if not found
   */
  public ResultPoint[] locateCorners() throws NotFoundException {
    // boundaries
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    // Each side's flag turns true the first time its edge line holds black. Until then the side
    // keeps stepping outward across white; afterwards it stops at the first white line.
    boolean leftBarcode = false;
    boolean rightBarcode = false;
    boolean topBarcode = false;
    boolean bottomBarcode = false;
    boolean barcodeFound = false;
    boolean movingX = true;

    // Passes repeat while any side grew through black in the previous pass, since growing one side
    // lengthens the lines the other sides test.
    while (movingX) {
      movingX = false;
      // move right
      boolean keepMoving = true;
      while (keepMoving || !rightBarcode) {
        if (right >= width) {
          break;
        }
        keepMoving = hasBlackAlong(top, bottom, right, false);
        if (keepMoving) {
          ++right;
          rightBarcode = true;
          barcodeFound = true;
          movingX = true;
        } else if (!rightBarcode) {
          right++;
        }
      }
      // A side reaching the image border means the dark region is not enclosed by white inside the
      // image, so the search fails.
      if (right >= width) { // won't look larger
        throw NotFoundException.getNotFoundInstance();
      }

      // move down
      keepMoving = true;
      while (keepMoving || !bottomBarcode) {
        if (bottom >= height) {
          break;
        }
        keepMoving = hasBlackAlong(left, right, bottom, true);
        if (keepMoving) {
          ++bottom;
          bottomBarcode = true;
          barcodeFound = true;
          movingX = true;
        } else if (!bottomBarcode) {
          bottom++;
        }
      }
      if (bottom >= height) { // won't look larger
        throw NotFoundException.getNotFoundInstance();
      }

      // move left
      keepMoving = true;
      while (keepMoving || !leftBarcode) {
        if (left < 0) {
          break;
        }
        keepMoving = hasBlackAlong(top, bottom, left, false);
        if (keepMoving) {
          --left;
          leftBarcode = true;
          barcodeFound = true;
          movingX = true;
        } else if (!leftBarcode) {
          left--;
        }
      }
      if (left < 0) { // won't look larger
        throw NotFoundException.getNotFoundInstance();
      }

      // move up
      keepMoving = true;
      while (keepMoving || !topBarcode) {
        if (top < 0) {
          break;
        }
        keepMoving = hasBlackAlong(left, right, top, true);
        if (keepMoving) {
          --top;
          topBarcode = true;
          barcodeFound = true;
          movingX = true;
        } else if (!topBarcode) {
          top--;
        }
      }
      if (top < 0) { // won't look larger
        throw NotFoundException.getNotFoundInstance();
      }
    }

    if (!movingX && barcodeFound) {
      // margin is the box width and caps the diagonal length for all four corners: left 40 and
      // right 60 allow offsets 1 through 19.
      int margin = right - left;
      ResultPoint blr = null;
      ResultPoint brr = null;
      ResultPoint bur = null;
      ResultPoint bottomRight = null;
      // Each step tests a 45-degree segment cutting off the bottom-left corner, running from
      // offset pixels up the left edge to offset pixels along the bottom. At offset 1 the rounded
      // length is 1, so only (left, bottom-1) is tested. The segments move inward until one holds
      // black.
      for (int offset = 1; offset < margin && blr == null; offset++) {
        blr = findBlackPoint(left, bottom - offset, left + offset, bottom);
      }
      if (blr == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      for (int offset = 1; offset < margin && brr == null; offset++) {
        // The same sweep at the top-left corner, stored in brr.
        brr = findBlackPoint(left, top + offset, left + offset, top);
      }
      if (brr == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      for (int offset = 1; offset < margin && bur == null; offset++) {
        // The top-right sweep, stored in bur; the bottom-right one follows.
        bur = findBlackPoint(right, top + offset, right - offset, top);
      }
      if (bur == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      for (int offset = 1; offset < margin && bottomRight == null; offset++) {
        bottomRight = findBlackPoint(right, bottom - offset, right - offset, bottom);
      }
      if (bottomRight == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      float bottomRightX = bottomRight.getX(), bottomRightY = bottomRight.getY();
      float blrx = blr.getX(), blry = blr.getY();
      float burx = bur.getX(), bury = bur.getY();
      float brrx = brr.getX(), brry = brr.getY();
      // Which side of the image's vertical midline bottomRight falls on picks the set of one-pixel
      // nudges. With width 100, a bottomRightX of 45 takes the first set. Both branches return the
      // points in the order brr, blr, bur, bottomRight.
      if (bottomRightX < width / 2.0F) {
        return new ResultPoint[]{
            new ResultPoint(brrx-1, brry+1),
            new ResultPoint(blrx+1, blry+1),
            new ResultPoint(burx-1, bury-1),
            new ResultPoint(bottomRightX+1, bottomRightY-1),
        };
      } else {
        return new ResultPoint[]{
            new ResultPoint(brrx+1, brry+1),
            new ResultPoint(blrx+1, blry-1),
            new ResultPoint(burx-1, bury+1),
            new ResultPoint(bottomRightX-1, bottomRightY-1),
        };
      }
    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }

    /**
     * With topBottom true it scans row staticDim from x = start to end inclusive; otherwise it
     * scans column staticDim from y = start to end. It stops at the first black pixel, and a range
     * with start greater than end yields false.
     */
    public boolean hasBlackAlong(int start, int end, int staticDim, boolean topBottom) {
        if (topBottom) {
            for (int x = start; x <= end; x++) {
                if (image.get(x, staticDim)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; y++) {
                if (image.get(staticDim, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Samples distance points from the start, rounding each one, and never tests the end point
     * itself. Equal end points give distance 0 and float steps of NaN, so the loop never runs and
     * the result is null.
     */
    public ResultPoint findBlackPoint(float fromX, float fromY, float toX, float toY) {
        int distance = MathUtils.round(MathUtils.distance(fromX, fromY, toX, toY));
        float xStep = (toX - fromX) / distance;
        float yStep = (toY - fromY) / distance;
        for (int i = 0; i < distance; i++) {
            int x = MathUtils.round(fromX + i * xStep);
            int y = MathUtils.round(fromY + i * yStep);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
