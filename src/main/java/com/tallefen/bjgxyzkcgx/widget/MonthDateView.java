/*
 * Draws a month calendar as a 7-column grid of 5 or 6 rows. Trailing days of the previous month
 * and leading days of the next are shown in gray around the current month's days. The Dkrq records
 * name dates as "yyyy-MM-dd" strings. On every draw the view first counts runs of consecutive
 * record days and stores each run's length on its first record with setNum. It then marks each
 * matching day with a highlight circle, a single circle or a pill spanning the run. setDate picks
 * the month shown, and setmList supplies the records.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.Dkrq;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthDateView extends View {
    /**
     * Starts at 6 so the first onMeasure has a value. onDraw resets it to 5 or 6 for the month
     * shown.
     */
    private int rowCount = 6;//行数
    private int cellWidth;
    private int cellHeight;//六行7列的格子
    private int textColor;//日期文字的颜色
    private int dayTextColor;//周一到周日的文字的颜色
    private int whiteColor = Color.parseColor("#ffffff");
    private int rangeColor;//时间段的背景色
    private int selectedColor;//选择的背景色
    private int highlightColor;//操作日期的背景色
    /**
     * Given in dp and multiplied by scaledDensity wherever a circle or pill is drawn.
     */
    private int circleRadius = 17;//圆的半径
    private int textSizeDp = 14;
    private int year, month, day;
    /**
     * The date at construction time. It never changes, so the highlight circle goes only on that
     * day, and only if a record falls on it.
     */
    private int initYear, initMonth, initDay;
    private int touchX = 0;//触摸的x坐标
    private int touchY = 0;//触摸的y坐标
    private Paint paint;
    private List<Integer> dayNumbers;//日的list列表
    private int[][] dayGrid = new int[6][7];//日的数组
    private DisplayMetrics displayMetrics;
    private List<Dkrq> records;
    /**
     * Parses each record's date string in full, so that year and month are checked as well as the
     * day.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Both the shown date and the init date start as the current date.
     */
    public MonthDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = this.getResources().getDisplayMetrics();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        rangeColor = ContextCompat.getColor(context, R.color.color_e4f0ff);
        dayTextColor = ContextCompat.getColor(context, R.color.gray_txt_color);
        highlightColor = ContextCompat.getColor(context, R.color.main_yellow);
        textColor = ContextCompat.getColor(context, R.color.main_black);
        selectedColor = Color.WHITE;
        paint = new Paint();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        initYear = year;
        initMonth = month;
        initDay = day;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        records = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int hightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY height is replaced by 40 scaled dp per row, using rowCount as it stands at
        // measure time. An AT_MOST width becomes 300 scaled dp.
        if (hightMode == MeasureSpec.EXACTLY) {//确切的值

            height = (int) (40 * displayMetrics.scaledDensity * rowCount);
        }
        if (widthMode == MeasureSpec.AT_MOST) {//最大值

            width = (int) (300 * displayMetrics.scaledDensity);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);//抗锯齿
        int num = DateUtils.getMonthDays(year, month);//当月的天数
        int weekNumber = DateUtils.getFirstDayWeek(year, month);//当月1号属于周几
        // The first row holds weekNumber1 + 1 days, for example 2 when the 1st is in column 6
        // (weekNumber 6). weekNumber2 is what remains beyond four more full rows: with 31 days, 31
        // - 2 - 28 = 1 > 0 gives 6 rows, while any value of 0 or less gives 5.
        int weekNumber1 = 7 - weekNumber;//本月第一周的数
        int weekNumber2 = num - (weekNumber1 + 1) - 28;
        if (weekNumber2 <= 0) {
            this.rowCount = 5;
        } else {
            this.rowCount = 6;
        }
        initGrid();//初始化格子
        Log.d("DateView", "DateView:" + month + "月1号周" + weekNumber);
        int lastMonthDays = DateUtils.getLastMonthDays(year, month);//上个月的天数
        //绘制本月前部分月份
        paint.setColor(dayTextColor);
        paint.setTextSize(textSizeDp * displayMetrics.scaledDensity);
        paint.setStyle(Paint.Style.FILL);//设置是实心还是空心
        paint.setStrokeWidth(5 * displayMetrics.scaledDensity);
        // weekNumber is the 1-based column of the 1st, so weekNumber - 1 previous-month days fill
        // the front of row 0. For example, with 30 days last month and weekNumber 3, start is 29,
        // and 29 and 30 are drawn in columns 0 and 1.
        int start = lastMonthDays - weekNumber + 2;//加上1 为了让进入循环内
        for (int i = 0; i < weekNumber - 1; i++, start++) {
            String dayText = start + "";
            int col = i % 7;//列
            int row = i / 7;//行
            int dayTextStartX = (int) (cellWidth * col + (cellWidth - paint.measureText(dayText)) / 2);
            int dayTextStartY = (int) (cellHeight * row + cellHeight / 2 - (paint.ascent() + paint.descent()) / 2);
            canvas.drawText(dayText, dayTextStartX, dayTextStartY, paint);
        }
        //绘制开头自定义的时间段判断时间段
        int i = 0;
        // This first pass compares only the day part after the last '-' of adjacent records, so
        // runs depend on list order. A run that reaches the last record is stored here. For
        // example, with days 3, 4 and 5, at j = 1 containsNum is 3 and records[1 - 3 + 2] =
        // records[0] gets 3. A single record gets 1, and an empty list skips both passes.
        int containsNum = 1;//包含的数量
        if (records.size() == 1) {
            records.get(0).setNum(containsNum);
        } else {
            for (int j = 0; j < records.size() - 1; j++) {
                String s = records.get(j).getDRRQ();
                String day1 = s.substring(s.lastIndexOf("-") + 1, s.length());
                int dayInt1 = Integer.parseInt(day1);
                String s1 = records.get(j + 1).getDRRQ();
                String day2 = s1.substring(s1.lastIndexOf("-") + 1, s1.length());
                int dayInt2 = Integer.parseInt(day2);
                if (dayInt2 == (dayInt1 + 1)) {
                    containsNum++;
                    if (j == (records.size() - 2)) {
                        records.get(j - containsNum + 2).setNum(containsNum);
                    }
                } else {
                    // At a break, j - containsNum + 1 is the first record of the run that just
                    // ended. For days 3, 4, 5 and 9, the break at j = 2 gives position 0 and a
                    // count of 3.
                    if (j == (records.size() - 2)) {
                        records.get(j).setNum(1);
                    }
                    int position = j - containsNum + 1;
                    records.get(position).setNum(containsNum);
                    containsNum = 1;
                }
            }
        }
        // The second pass repeats the break handling with a fresh count. When the break falls on
        // the last pair, it gives the last record a count of 1.
        containsNum = 1;
        for (int j = 0; j < records.size() - 1; j++) {
            String s = records.get(j).getDRRQ();
            String day1 = s.substring(s.lastIndexOf("-") + 1, s.length());
            int dayInt1 = Integer.parseInt(day1);
            String s1 = records.get(j + 1).getDRRQ();
            String day2 = s1.substring(s1.lastIndexOf("-") + 1, s1.length());
            int dayInt2 = Integer.parseInt(day2);
            if (dayInt2 == (dayInt1 + 1)) {
                containsNum++;
            } else {
                if (j == (records.size() - 2)) {
                    records.get(j + 1).setNum(1);
                }
                int position = j - containsNum + 1;
                if (position < 0) {
                    position = position * (-1);
                    System.out.println("异常显示=containsNum" + containsNum);
                }
                records.get(position).setNum(containsNum);
                System.out.println("显示=containsNum" + containsNum + "  position=" + position);
                containsNum = 1;
            }
        }
        //绘制本月日期及日期的圈圈颜色
        for (; i < num; i++) {
            paint.setTextSize(textSizeDp * displayMetrics.scaledDensity);
            String dayText = (i + 1) + "";
            int col = (i + weekNumber - 1) % 7;//列
            int row = (i + weekNumber - 1) / 7;//行;
            dayGrid[row][col] = i + 1;//保存日编号到表格

            dayNumbers.add(dayGrid[row][col]);//保存日到list

            // The text color is reset to black for every day. A highlight later changes it to
            // white and a range leaves it black.
            paint.setColor(textColor);
            for (int j = 0; j < records.size(); j++) {

                String s = records.get(j).getDRRQ();
                String day1 = s.substring(s.lastIndexOf("-") + 1, s.length());
                int dayInt1 = Integer.parseInt(day1);
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(dateFormat.parse(s));
                    calendar.get(Calendar.MONTH);
                    // A record marks this cell only when its parsed year, month and day all equal
                    // the displayed month and this day's number.
                    if (this.year == calendar.get(Calendar.YEAR) && this.month == calendar.get(Calendar.MONTH) && dayText.equals(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))) {
                        if (this.year == initYear && this.month == initMonth && dayText.equals(initDay + "")) {//判断操作时间是否是本月的
                            drawDayCircle(highlightColor, row, col, canvas);//绘制高亮日期背景
                            // The break stops at the first matching record, so the highlight wins
                            // over any range drawn for the same day.
                            paint.setColor(selectedColor);
                            break;
                        } else {
                            int num1 = records.get(j).getNum();
                            if (num1 == 1) {
                                drawDayCircle(rangeColor, row, col, canvas);//绘制圆圈
                                paint.setColor(textColor);
                            } else if (num1 > 1) {
                                // day1num is the last day of the run, for example 4 + 5 - 1 = 8
                                // for a run of 5 starting on the 4th.
                                int day1num = dayInt1 + num1 - 1;
                                // startWeekDays is the day number in the last column of this row.
                                // For row 0 with weekNumber 3, it is 1 + 0 + 4 = 5.
                                int startWeekDays = 1 + row * 7 + weekNumber1;//day2的周 行数
                                drawRange(num1, day1num, startWeekDays, rangeColor, row, col, i + 1, canvas);//绘制区间
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The text is placed after the shapes so that it is painted over the circle or pill.
            // Its baseline centers the glyphs vertically in the cell.
            int dayTextStartX = (int) (cellWidth * col + (cellWidth - paint.measureText(dayText)) / 2);
            int dayTextStartY = (int) (cellHeight * row + cellHeight / 2 - (paint.ascent() + paint.descent()) / 2);

            paint.setTextSize(textSizeDp * displayMetrics.scaledDensity);
            paint.setStyle(Paint.Style.FILL);//设置是实心还是空心
            paint.setStrokeWidth(5 * displayMetrics.scaledDensity);
            canvas.drawText(dayText, dayTextStartX, dayTextStartY, paint);
        }

        //绘制最后一行部分月份
        paint.setColor(dayTextColor);
        paint.setTextSize(textSizeDp * displayMetrics.scaledDensity);
        paint.setStyle(Paint.Style.FILL);//设置是实心还是空心
        paint.setStrokeWidth(5 * displayMetrics.scaledDensity);
        // The next-month days are numbered from 1 and continue in the cells after the last day.
        // For example, with weekNumber 3 and 30 days, 44 - 3 - 30 = 11 days are drawn starting at
        // cell 32 (row 4, column 4).
        for (int j = 0; j < 44 - weekNumber - num; j++) {
            String dayText = (j + 1) + "";
            int col = (j + weekNumber - 1 + num) % 7;//列
            int row = (j + weekNumber - 1 + num) / 7;//最后一行;
            int dayTextStartX = (int) (cellWidth * col + (cellWidth - paint.measureText(dayText)) / 2);
            int dayTextStartY = (int) (cellHeight * row + cellHeight / 2 - (paint.ascent() + paint.descent()) / 2);
            canvas.drawText(dayText, dayTextStartX, dayTextStartY, paint);
        }
    }


    /**
     * 初始化格子
     */
    private void initGrid() {
        // Cell size is recomputed from the current view size and the rowCount just chosen, so it
        // must run after rowCount is set and before any drawing.
        cellWidth = getWidth() / 7;
        cellHeight = getHeight() / rowCount;
        dayNumbers = new ArrayList<>();
        dayGrid = new int[6][7];
    }

    /**
     * 绘制日期的圈圈
     */
    private void drawDayCircle(int color, int row, int col, Canvas canvas) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (cellWidth * col + cellWidth * 0.5), (float) (cellHeight * row + cellHeight * 0.5), circleRadius * displayMetrics.scaledDensity, paint);
    }

    /**
     * 绘制矩形
     */
    private void drawRange(int num, int day1num, int startWeekDays, int color, int row, int col, float i, Canvas canvas) {
        //绘制区间
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // A run that passes the row's last day is split into two pills. For the 4th to the 8th
        // with weekNumber 3, the first pill covers columns 5 and 6 (the 4th and 5th), and the
        // second covers columns 0 to 2 of the next row (the 6th to the 8th).
        if (day1num > startWeekDays) {
            int i1 = 7 - col;
            drawRowPill(col, row, i1, canvas);
            drawRowPill(0, row + 1, day1num - startWeekDays, canvas);
        } else {
            drawRowPill(col, row, num, canvas);
        }
        paint.setColor(textColor);
    }

    private void drawRowPill(int col, int row, int i1, Canvas canvas) {
        float centerX = (float) (cellWidth * col + cellWidth * 0.5);
        float centerY = (float) (cellHeight * row + cellHeight * 0.5);
        float radius = circleRadius * displayMetrics.scaledDensity;
        // The pill covers i1 cells. The left half-disc is centered on the start cell and the right
        // half-disc is centered i1 - 1 cells further right.
        Path path = new Path();


        float startY = centerY + radius;
        path.moveTo(centerX, startY);
        //画左圆
        RectF leftRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        path.arcTo(leftRect, 90, 180);

        //连接下矩形
        path.moveTo(centerX, centerY - radius);
        // The preceding moveTo starts a second contour. Under FILL, each contour is closed for
        // filling, so the left half-disc and the rectangle plus the right half-disc together form
        // the pill.
        path.lineTo(cellWidth * (i1 - 1) + centerX, centerY - radius);

        //画右圆
        RectF rightRect = new RectF(centerX - radius + cellWidth * (i1 - 1), centerY - radius, (i1 - 1) * cellWidth + centerX + radius, centerY + radius);
        path.arcTo(rightRect, 270, 180);

        //连接上矩形
        path.lineTo(centerX, startY);
        path.close();
        canvas.drawPath(path, paint);
    }

    public List<Dkrq> getmList() {
        return records;
    }

    /**
     * Keeps the caller's list. Every draw calls setNum on its elements, so the caller's Dkrq
     * objects carry the run counts.
     */
    public void setmList(List<Dkrq> mList) {
        this.records = mList;
        invalidate();
    }

    /**
     * Changes only the month shown. The highlight date set at construction stays the same.
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        invalidate();
    }
}
