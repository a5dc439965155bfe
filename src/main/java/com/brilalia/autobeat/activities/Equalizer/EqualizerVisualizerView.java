/*
 * Draws a filled equalizer curve through points supplied by the caller. Points are appended once
 * with addPoint and later moved in place with updateVisualizer, which triggers a redraw. On each
 * draw, drawSplines pads a copy of the list with an edge point on each side and derives a pair of
 * Bezier control points for every original point with ctlpts. drawCurvedPath then joins them into
 * a smooth outline, closes it along the bottom edge and fills it with a vertical gradient. The
 * other draw methods render the same list in other ways (straight segments, tangent cubics,
 * cardinal or library splines), but onDraw does not call them.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brilalia.autobeat.utils.Spline;

import java.util.ArrayList;

import timber.log.Timber;

public class EqualizerVisualizerView extends View {
    /**
     * Stroke width for both paints; it shows on the outline path and on the segments drawn by
     * drawLines.
     */
    private static final float STROKE_WIDTH = 10;

    private Paint mForePaint;
    private Paint mOutlinePaint;
    private Rect mRect = new Rect();

    /**
     * Curve points in the order they were added; updateVisualizer replaces entries by index, so
     * only addPoint changes the list length.
     */
    private ArrayList<Point> mPoints = new ArrayList<Point>() ;

    public EqualizerVisualizerView(Context context) {
        super(context);
        init();
    }

    public EqualizerVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EqualizerVisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The fill paint gets a vertical gradient over the first 1800 pixels of height, mirrored below
     * that, and the outline paint is a 10-pixel solid stroke.
     */
    private void init() {
        mForePaint = new Paint();
        mForePaint.setColor(Color.argb(200, 15, 16, 20));
        mForePaint.setStrokeWidth(STROKE_WIDTH);
        mForePaint.setDither(true);
        mForePaint.setStyle(Paint.Style.FILL);
        mForePaint.setShader(new LinearGradient(0, 0, 0, 1800,
                Color.rgb(1, 152, 117),
                Color.BLACK,
                Shader.TileMode.MIRROR));
        mForePaint.setStrokeJoin(Paint.Join.ROUND);
        mForePaint.setStrokeCap(Paint.Cap.ROUND);
        mForePaint.setAntiAlias(true);

        mOutlinePaint = new Paint();
        mOutlinePaint.setColor(Color.argb(255, 1, 152, 117));
        mOutlinePaint.setStrokeWidth(STROKE_WIDTH);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The index of each point for later updateVisualizer calls follows the order of these calls,
     * and the stored x is shifted right by 5 in Point's constructor.
     */
    public void addPoint(float pointX , float pointY){
        mPoints.add(new Point(pointX, pointY));
    }

    /**
     * A position of -1 is logged and ignored; any other index must already exist, because
     * ArrayList.set throws IndexOutOfBoundsException otherwise.
     */
    public void updateVisualizer(int position, float pointX , float pointY) {
        // Ignore invalid positions
        if (position == -1) {
            Timber.e("visualizer bad index");
            return;
        }

        // Do nothing if there are no points
        if (mPoints.size() == 0) {
            return;
        }
        mPoints.set(position, new Point(pointX , pointY));

        // Update canvas
        invalidate();
    }

    /**
     * Flattens the points into x,y pairs for Canvas.drawLines, framed by (0, first y) in front and
     * (view width, last y) at the end. With duplicatePoints each point is written twice so it ends
     * one segment and starts the next: two points give 0,y0, x0,y0, x0,y0, x1,y1, x1,y1, W,y1,
     * which drawLines reads as edge-to-p0, p0-to-p1 and p1-to-edge.
     */
    private float[] toFloatArr(ArrayList<Point> mPoints, boolean duplicatePoints){
        float[] floatArray;
        if(duplicatePoints) {
            floatArray = new float[mPoints.size() * 2 * 2 + 4];
        }else{
            floatArray = new float[mPoints.size() * 2 + 4];

        }

        int pos = 0;
        // get(0) throws on an empty list. A null first entry returns the array with every value
        // zero; later null entries are skipped, leaving zero-filled slots at the end.
        Point start = mPoints.get(0);
        if(start != null){
            floatArray[pos++] = 0;
            floatArray[pos++] = start.y;

            for (Point p : mPoints){
                if(p != null){
                    floatArray[pos++] = p.x;
                    floatArray[pos++] = p.y;
                    if(duplicatePoints) {
                        floatArray[pos++] = p.x;
                        floatArray[pos++] = p.y;
                    }
                }
            }

            Point end = mPoints.get(mPoints.size()-1);
            floatArray[pos++] = getWidth();
            floatArray[pos++] = end.y;
        }

        return floatArray;
    }

    /**
     * Builds a cubic Bezier through the padded points using, for each point, a tangent of one
     * third of the gap between its neighbours, one-sided at the two ends; neighbours at x=0 and
     * x=60 give dx=20. The copied list still holds the same Point objects as mPoints, so dx and dy
     * are written onto the stored points.
     */
    @Deprecated
    private void drawCubic(Canvas canvas) {
        Path path = new Path();
        Path pathOutline = new Path();
        ArrayList<Point> points = new ArrayList<>(mPoints);

        Point start = mPoints.get(0);
        points.add(0, new Point(0, start.y));

        Point end = mPoints.get(mPoints.size() - 1);
        points.add(new Point(getWidth(), end.y));


        if (points.size() >= 1) {
            // calculate the direction of each point from its neighbours
            for (int i = 0; i < points.size(); i++) {
                if (i < 0)
                    continue;
                Point point = points.get(i);
                if (i == 0) {
                    // for first point
                    Point next = points.get(i + 1);
                    point.dx = ((next.x - point.x) / 3);
                    point.dy = ((next.y - point.y) / 3);
                } else if (i == points.size() - 1) {
                    Point prev = points.get(i - 1);
                    point.dx = (point.x - prev.x) / 3;
                    point.dy = (point.y - prev.y) / 3;
                } else {
                    Point next = points.get(i + 1);
                    Point prev = points.get(i - 1);
                    point.dx = (next.x - prev.x) / 3;
                    point.dy = (next.y - prev.y) / 3;
                }
            }
            boolean first = true;
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
                if (first) {
                    first = false;
                    path.moveTo(point.x, point.y);
                    pathOutline.moveTo(point.x, point.y);
                } else {
                    Point prev = points.get(i - 1);
                    // Each segment leaves prev along its tangent and enters point against its own,
                    // so neighbouring segments share a direction at every joint.
                    path.cubicTo(prev.x + prev.dx, (prev.y + prev.dy), point.x - point.dx,
                            (point.y - point.dy), point.x, point.y);
                    pathOutline.cubicTo(prev.x + prev.dx, (prev.y + prev.dy), point.x - point.dx,
                            (point.y - point.dy), point.x, point.y);
                }
            }
            // Only the fill path drops to the bottom corners and closes; the outline path keeps
            // just the curve.
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, mForePaint);
            canvas.drawPath(pathOutline, mOutlinePaint);
        }
    }

    /**
     * Duplication is needed because drawLines takes each four floats as a separate segment.
     */
    private void drawLines(Canvas canvas){
        float[] floatArr = toFloatArr(mPoints, true);
        canvas.drawLines(floatArr, mForePaint);
    }

    /**
     * Samples a cardinal spline with tension 0.5 using the cubic Hermite weights c1 to c4 and
     * tangents taken from each point's neighbours. Segments start only at indexes 1 to size-3, so
     * fewer than four points give an empty list. Each segment yields 11 samples with both ends
     * included, so neighbouring segments repeat their shared point.
     */
    private ArrayList<Point> getCurvePoints()
    {
        ArrayList<Point> _res = new ArrayList<>();

        float tension = 0.5f;
        double t1x,t2x,t1y,t2y, c1,c2,c3,c4,st;
        int numOfSegments = 10;

        for (int i = 1; i < mPoints.size()-2; i++){
            for (int t = 0; t <= numOfSegments; t++){
                Point p0 = mPoints.get(i-1);
                Point p1 = mPoints.get(i+0);
                Point p2 = mPoints.get(i+1);
                Point p3 = mPoints.get(i+2);

                t1x = (p2.x - p0.x) * tension;
                t2x = (p3.x - p1.x) * tension;

                t1y = (p2.y - p0.y) * tension;
                t2y = (p3.y - p1.y) * tension;

                // At st=0 the weights are 1,0,0,0 and at st=1 they are 0,1,0,0, so each segment
                // starts on p1 and ends on p2; st=0.5 gives 0.5, 0.5, 0.125, -0.125.
                st = (float) t / numOfSegments;

                c1 =   2 * Math.pow(st, 3)  - 3 * Math.pow(st, 2) + 1;
                c2 = -(2 * Math.pow(st, 3)) + 3 * Math.pow(st, 2);
                c3 =       Math.pow(st, 3)  - 2 * Math.pow(st, 2) + st;
                c4 =       Math.pow(st, 3)  -     Math.pow(st, 2);

                double x = c1 * p1.x + c2 * p2.x + c3 * t1x + c4 * t2x;
                double y = c1 * p1.y + c2 * p2.y + c3 * t1y + c4 * t2y;

                // The sample is truncated to whole pixels and then shifted right by another 5
                // through Point's constructor.
                _res.add(new Point((int)x, (int)y));
            }
        }

        return _res;
    }

    /**
     * Joins the samples with straight lines from the top-left corner (0,0) and fills the result
     * without adding the bottom corners.
     */
    @Deprecated
    private void drawCardinalSplines(Canvas canvas){
        ArrayList<Point> points = getCurvePoints();

        Path path = new Path();
        path.moveTo(0,0);
        for (Point p : points){
            path.lineTo(p.x, p.y);
        }
        canvas.drawPath(path, mForePaint);

    }

    /**
     * Hands the point coordinates to Spline, samples it at every whole x from 0 to width-1, then
     * closes the shape along the bottom edge and fills it.
     */
    @Deprecated
    private void drawAndroidSplines(Canvas canvas){
        float[] _x = new float[mPoints.size()];
        float[] _y = new float[mPoints.size()];

        int i = 0;
        for (Point p : mPoints){
            _x[i] = p.x;
            _y[i++] = p.y;
        }

        Spline sp = Spline.createSpline(_x, _y);
        Path path = new Path();

        Point start = mPoints.get(0);
        Point end = mPoints.get(mPoints.size() - 1);

        path.moveTo(0, start.y);

        for (int x = 0; x < getWidth(); x++){
            float y = sp.interpolate(x);
            path.lineTo(x,y);
        }

        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, mForePaint);
    }

    /**
     * Mutable point; dx and dy hold the tangent drawCubic computes. The constructor adds 5 to
     * every x, so addPoint(100, 40) stores (105, 40) and edge points built at 0 and getWidth()
     * land at 5 and getWidth()+5.
     */
    private class Point {
        public float x;
        public float y;
        public float dx;
        public float dy;

        public Point(float x, float y) {
            this.x = 5 + x;
            this.y = y;
        }
    }

    /**
     * Distance between two points.
     */
    private double dista(Point p1, Point p2){
        return Math.sqrt(Math.pow(p1.x-p2.x,2) + Math.pow(p1.y-p2.y,2));
    }

    /**
     * Vector from p1 to p2 as {dx, dy}.
     */
    private float[] va(Point p1, Point p2){
        float[] ret= new float[2];
        ret[0] = p2.x-p1.x;
        ret[1] = p2.y-p1.y;
        return ret;
    }

    /**
     * Returns p2's incoming and outgoing control points as x1, y1, x2, y2. Both lie on a line
     * through p2 parallel to p1→p3, split by each side's share of the total length and scaled by
     * 0.4: p1=(0,0), p2=(10,0), p3=(20,0) give (6,0) and (14,0). If all three points coincide,
     * d012 is zero and the float divisions give NaN.
     */
    private ArrayList<Float> ctlpts(Point p1, Point p2, Point p3) {
        final float t = 0.4f;

        float[] v = va(p1,p3);

        float d01 = (float)dista(p1, p2);
        float d12 = (float)dista(p2, p3);
        float d012 = d01 + d12;

        float _x1 = p2.x - v[0] * t * d01 / d012;
        float _y1 = p2.y - v[1] * t * d01 / d012;

        float _x2 = p2.x + v[0] * t * d12 / d012;
        float _y2 = p2.y + v[1] * t * d12 / d012;

        ArrayList<Float> ar = new ArrayList<>();
        ar.add(_x1);
        ar.add(_y1);
        ar.add(_x2);
        ar.add(_y2);

        return ar;
    }

    /**
     * The two edge points take the height of the nearest real point. Each padded point with
     * neighbours on both sides, which is every original point, contributes four control values, so
     * n points give 4n floats in point order.
     */
    private void drawSplines(Canvas canvas) {
        ArrayList<Float> cps = new ArrayList<Float>();
        ArrayList<Point> points = new ArrayList<Point>(mPoints);

        Point end = mPoints.get(mPoints.size() - 1);
        Point start = mPoints.get(0);

        points.add(0, new Point(0, start.y));
        points.add(new Point(getWidth(), end.y));

        for(int i = 0; i < points.size()-2; ++i) {
            Point p1 = points.get(i);
            Point p2 = points.get(i+1);
            Point p3 = points.get(i+2);
            cps.addAll(ctlpts(p1,p2,p3));
        }

        drawCurvedPath(cps, points, canvas);
    }

    /**
     * Joins the points with a quadratic first segment, cubic middle segments and a quadratic last
     * segment, then closes along the bottom and fills. Control values for point k of points (k ≥
     * 1) sit at cps[4(k-1)] to cps[4(k-1)+3], incoming control first.
     */
    private void drawCurvedPath(ArrayList<Float> _cps, ArrayList<Point> points, Canvas canvas) {
        int len = points.size();
        // drawSplines always passes at least three points, since it adds two edge points to a
        // non-empty list, so from there only the general case below runs.
        if(len < 2) {
            return;
        }else if(len == 2) {
            //draw a line between the two points
            Point p0 = mPoints.get(0);
            Point p1 = mPoints.get(1);

            Path p = new Path();
            p.moveTo(p0.x, p0.y);
            p.lineTo(p1.x, p1.y);
            canvas.drawPath(p, mForePaint);
            return;
        }

        Point p0 = mPoints.get(0);
        Point point = mPoints.get(1);
        Path p = new Path();
        p.moveTo(0, p0.y);

        float[] pts = new float[len*2];
        int idx = 0;
        for (Point pt : points){
            pts[idx++] = pt.x;
            pts[idx++] = pt.y;
        }
        float[] cps = new float[_cps.size()];
        idx = 0;
        for (Float f : _cps){
            cps[idx++] = f;
        }

        // First segment runs from the left edge to point 1, pulled only by point 1's incoming
        // control.
        p.quadTo(cps[0],cps[1],pts[2],pts[3]);
        int i;
        // The segment into point i uses point i-1's outgoing control at cps[4(i-2)+2] and point
        // i's incoming control at cps[4(i-1)]; for i=2 that reads cps[2],cps[3] and cps[4],cps[5].
        for(i = 2; i < len-1; ++i)
        {
            p.cubicTo(cps[((i-1)*2-1)*2], cps[((i-1)*2-1)*2+1], cps[(i-1)*2*2], cps[(i-1)*2*2+1], pts[i*2], pts[i*2+1]);
        }

        // After the loop i is len-1, so this segment ends at the right edge point using point
        // len-2's outgoing control; with one real point (len 3) the outline is two quadratics
        // meeting at it.
        p.quadTo(cps[((i-1)*2-1)*2], cps[((i-1)*2-1)*2+1], pts[i*2], pts[i*2+1]);
        p.lineTo(getWidth(), getHeight());
        p.lineTo(0, getHeight());
        p.close();
        canvas.drawPath(p, mForePaint);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawSplines reads the first and last entries, so an empty list must return here.
        if (mPoints.isEmpty()) {
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());

        drawSplines(canvas);
    }
}
