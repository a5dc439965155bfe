/*
 * Immutable duration held as a count of 100-nanosecond ticks. The static factories scale a double
 * amount of milliseconds, seconds, minutes or hours to whole milliseconds through interval() and
 * store that as ticks; the getters truncate back to whole milliseconds and derive total seconds,
 * minutes or hours from that. Comparison, addition and formatting all go through
 * getMilliseconds(), so sub-millisecond ticks given to the constructor are ignored by them.
 */
package com.brilalia.DateTime;

import java.util.concurrent.TimeUnit;

public class TimeSpan implements Comparable {

    /**
     Number of 100-nanosecond intervals that  is equivalent to  millisecond.
     */
    public static final long TicksPerMillisecond = 10000;
    /**
     Number of tick-unit intervals the length of a second is
     */
    public static final long TicksPerSecond = TicksPerMillisecond*1000;
    /**
     Number of tick-unit intervals the length of a minute is
     */
    public static final long TicksPerMinute = TicksPerSecond*60;
    /**
     Number of tick-unit intervals the length of a hour is
     */
    public static final long TicksPerHour = TicksPerMinute * 60;
    /**
     Number of tick-unit intervals the length of a day is
     */
    public static final long TicksPerDay = TicksPerHour * 24;

    private static final int MillisPerSecond = 1000;
    private static final int MillisPerMinute = MillisPerSecond * 60;
    private static final int MillisPerHour = MillisPerMinute * 60;
    private static final int MillisPerDay = MillisPerHour * 24;
    private static final double DaysPerTick = 1.0 / TicksPerDay;
    private static final double MillisecondsPerTick = 1.0 / TicksPerMillisecond;
    private static final double SecondsPerTick = 1.0 / TicksPerSecond;
    private static final double MinutesPerTick = 1.0 / TicksPerMinute;
    private static final double HoursPerTick = 1.0 / TicksPerHour;


    /**
     * Tick count; 10,000 ticks make one millisecond, so TicksPerDay is 864,000,000,000.
     */
    private final long _ticks;

    public TimeSpan(long ticks)
    {
        _ticks = ticks;
    }
    public static TimeSpan fromMilliseconds(double value)
    {
        return interval(value,1);
    }
    public static TimeSpan fromSeconds(double value)
    {
        return interval(value,MillisPerSecond);
    }
    public static TimeSpan fromMinutes(double value)
    {
        return interval(value,MillisPerMinute);
    }
    public static TimeSpan fromHours(double value)
    {
        return interval(value,MillisPerHour);
    }
    private static TimeSpan interval(double value, int scale)
    {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Arg cannot be NaN");
        }
        double tmp = value * scale;
        // Adds half a millisecond before the cast truncates, rounding to the nearest millisecond:
        // fromMilliseconds(2.6) gives 3.1, stored as 3 ms or 30,000 ticks.
        double millis = tmp + (value >= 0 ? 0.5 : -0.5);
        // Any amount below zero ends up below zero here and throws, as does a result past the
        // upper bound.
        if ((millis > 1.7976931348623158E304) || (millis < 0.0)) {
            throw new RuntimeException("Overflow_TimeSpan over/underflow: "+millis);
        }
        return new TimeSpan(((long)millis)*TicksPerMillisecond);
    }
    public String toString() {
        return toString(false);
    }
    /**
     * At one hour or more, or when forced, prints total hours then minutes and seconds within the
     * hour, e.g. 3,725,000 ms gives "01:02:05"; otherwise 125,000 ms gives "02:05". Hours do not
     * wrap at 24 and leftover milliseconds are dropped.
     */
    public String toString(boolean forceHoursFormat)
    {
        long millis = getMilliseconds();
        if(getHours() > 0 || forceHoursFormat)
            return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            );
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Multiplies by 0.0001 and casts, truncating toward zero, so 29,999 ticks give 2 ms.
     */
    public long getMilliseconds()
    {
        double temp = _ticks * MillisecondsPerTick;
        return (long)temp;
    }


    /**
     * Returns total whole seconds, not the seconds component; getMinutes and getHours likewise
     * return truncated totals.
     */
    public long getSeconds()
    {
        return TimeUnit.MILLISECONDS.toSeconds(getMilliseconds());
    }
    public long getMinutes()
    {
        return TimeUnit.MILLISECONDS.toMinutes(getMilliseconds());
    }
    public long getHours()
    {
        return TimeUnit.MILLISECONDS.toHours(getMilliseconds());
    }

    /**
     * Throws ClassCastException for anything that is not a TimeSpan, and spans differing by less
     * than a millisecond compare as equal.
     */
    public int compareTo (Object object)
    {
        TimeSpan other = (TimeSpan) object;
        long otherms = other.getMilliseconds();
        long ourms = this.getMilliseconds();
        return ourms < otherms ? -1 : ourms > otherms ? 1 : 0;
    }
    /**
     * Sums both spans' whole milliseconds and rebuilds through fromMilliseconds, where adding 0.5
     * to an integer leaves it unchanged after the cast; sub-millisecond ticks are lost.
     */
    public TimeSpan add(TimeSpan ts)
    {
        long otherms = ts.getMilliseconds();
        long ourms = this.getMilliseconds();
        return fromMilliseconds(ourms+otherms);
    }
}
