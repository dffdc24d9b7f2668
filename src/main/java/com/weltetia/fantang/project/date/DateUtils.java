/*
 * Static helpers that convert between Unix seconds (passed as decimal strings or longs), epoch
 * milliseconds and date text in several SimpleDateFormat patterns, and that build Chinese
 * relative-time, countdown and pregnancy-week labels. Each method creates its own SimpleDateFormat
 * or Calendar on every call, so calls share no state and need no order, and all formatting uses
 * the device's default time zone and locale. Several methods build on others:
 * relativeTimeFromMillis feeds relativeTimeFromSeconds, which falls back to shortDate past a day;
 * pregnancyWeekText uses daysBetween; isSameDay and isToday go through dayStringFromSeconds;
 * dateParts uses weekdayNameOf. Most parsing methods catch failures, print the stack trace and
 * return 0, "", null or Integer.MIN_VALUE, while some, such as dayOfWeekIndex, dateParts,
 * monthsBetween and dayStringFromSeconds, let exceptions reach the caller.
 */
package com.weltetia.fantang.project.date;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The lint warnings for SimpleDateFormat and String.format without an explicit locale are
 * suppressed, so digits and weekday names follow the device's default locale.
 */
@SuppressLint({"SimpleDateFormat","DefaultLocale"})
public class DateUtils {

    public static String relativeTimeFromMillis(long millis) {
        // Integer division drops the sub-second part, so 1999 ms and 1000 ms both become "1"
        // before the string-based formatter runs.
        return relativeTimeFromSeconds(String.valueOf(millis / 1000L));
    }

    public static String relativeTimeFromSeconds(String seconds) {
        // Null gives an empty string, whereas text that Long.parseLong rejects is caught below and
        // leaves the result null.
        if (seconds == null)
            return "";

        String result = null;
        try {
            long time = Long.parseLong(seconds);
            // Now is taken in whole seconds so it can be subtracted directly from the seconds
            // argument.
            long now = Calendar.getInstance().getTimeInMillis() / 1000L;
            long interval = now - time;
            // A negative interval means the timestamp lies in the future, so the suffix switches
            // from 前 to 后 while the magnitude is formatted the same way.
            String direction = interval < 0L ? "后" : "前";
            long absInterval = Math.abs(interval);
            if (absInterval < 60L) {
                result = absInterval
                        + "秒"
                        + direction;
                // An interval of exactly zero is shown as two seconds rather than zero.
                if (absInterval <= 0L)
                    result = "2秒"
                            + direction;
            } else if (absInterval >= 60L && absInterval < 3600L) {
                // absInterval is below 3600 here, so the int cast loses nothing; 150 seconds gives
                // 2 minutes, truncated rather than rounded.
                result = String.valueOf((int) absInterval / 60)
                        + "分钟"
                        + direction;
            } else if (absInterval >= 3600L && absInterval < 24 * 3600L) {
                // Hours truncate too: 7199 seconds gives 1 hour.
                result = String.valueOf((int) absInterval / 3600)
                        + "小时"
                        + direction;
            } else {
                // A day or more in either direction drops the relative wording and falls back to
                // shortDate, which shows MM-dd, or the full date for an earlier year.
                result = shortDate(seconds);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }

    public static String countdownText(long millis) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Whole seconds from now to the target; a target already passed gives a negative value.
        long seconds = (millis - now) / 1000L;
        // Anything under a minute, including targets already passed, is shown as one minute ahead.
        if (seconds < 60L) {
            return "1分钟后";
        } else if (seconds < 3600L) {
            // Each unit truncates: 7,000 seconds gives 1 hour and 90,000 seconds gives 1 day.
            return (seconds / 60L) + "分钟后";
        } else if (seconds < 86400L) {
            return (seconds / 3600L) + "小时后";
        } else {
            return (seconds / 86400L) + "天后";
        }
    }

    public static ArrayList<String> dotDateToPair(String date) {
        // Expects dot-separated year, month and day; the parsed instant is local midnight of that
        // day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        ArrayList<String> result = null;
        try {
            // Converted to seconds because both formatters below take seconds.
            long secs = format.parse(date).getTime() / 1000L;
            // The list is created only after a successful parse, so unparseable text returns null;
            // on success it holds the dashed date and the same day with time 00:00.
            result = new ArrayList<String>();
            result.add(formatDateFromSeconds(secs));
            result.add(formatMinuteFromSeconds(secs));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String shortDate(String seconds) {
        if (seconds == null)
            return "";

        // Stays empty when parsing fails.
        String result = "";
        try {
            long second = Long.parseLong(seconds);
            Date date = new Date(second * 1000L);

            SimpleDateFormat allFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat shortformat = new SimpleDateFormat("MM-dd");
            String allDate = allFormat.format(date);
            String shortDate = shortformat.format(date);

            Date current = new Date();
            String currentDate = allFormat.format(current);

            // Only the first four characters, the year, of each formatted date are compared.
            String currYear = currentDate.substring(0, 4);
            int currentYear = Integer.parseInt(currYear);
            int year = Integer.parseInt(allDate.substring(0, 4));

            // An earlier year keeps the full date so it is not read as this year; the current or a
            // later year shows month and day only.
            if (currentYear > year)
                result = allDate;
            else
                result = shortDate;
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        return result;
    }

    public static String timeAgo(String seconds) {
        if (seconds == null)
            return "";

        // Stays null, and is returned as null, when the text does not parse.
        String result = null;
        long published = 0L;
        try {
            published = Long.parseLong(seconds);
            Date date = new Date();
            long nowTime = date.getTime();
            // Positive when the timestamp is in the past; a future timestamp gives a negative
            // interval and lands in the first branch.
            long interval = nowTime / 1000L - published;
            if (interval < 60L) {
                result = "刚刚";
            } else if (interval >= 60L && interval < 3600L) {
                result = String.valueOf((int) interval / 60) + "分钟前";
            } else if (interval >= 3600L && interval < 24 * 3600L) {
                result = String.valueOf((int) interval / 3600) + "小时前";
            } else if (interval >= 24L * 3600L && interval < 30 * 24L * 3600L) {
                // The cast applies to interval before the division; 200,000 seconds divided by
                // 86,400 gives 2 days.
                result = String.valueOf((int) interval / (24 * 3600)) + "天前";
            } else if (interval >= 30L * 24L * 3600L
                    && interval < 12 * 30 * 24L * 3600L) {
                // Months are fixed 30-day blocks and years 360-day blocks: 350 days reads as 11
                // months and 365 days as 1 year.
                result = String.valueOf((int) interval
                        / (30 * 24 * 3600))
                        + "个月前";
            } else if (interval >= 12 * 30L * 24L * 3600L) {
                result = String.valueOf((int) interval
                        / (12 * 30 * 24 * 3600))
                        + "年前";
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }

    public static String currentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    public static String shortDateTime(String timestamp) {
        if (timestamp == null)
            return "";

        String result = "";
        try {
            long seconds = Long.parseLong(timestamp);
            Date date = new Date(seconds * 1000L);
            SimpleDateFormat allformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            String fullDate = allformat.format(date);
            String shortDate = format.format(date);
            String time = allformat.format(new Date());
            String currYear = time.substring(0, 4);
            int currentYear = Integer.parseInt(currYear);
            int year = Integer.parseInt(fullDate.substring(0, 4));
            if (currentYear > year)
                result = fullDate;
            else
                result = shortDate;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }

    public static String hourMinute(String timestamp) {
        if (timestamp == null)
            return "";

        String time = "";
        try {
            long seconds = Long.parseLong(timestamp);
            Date date = new Date(seconds * 1000L);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            time = format.format(date);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return time;
    }

    public static String timeAgoOrEmpty(String seconds) {
        if (seconds == null) return "";

        // Empty text returns "" here, where timeAgo would fail to parse and return null; the
        // buckets below match timeAgo's.
        if ("".equals(seconds)) return "";

        String result = null;
        long published = 0L;
        try {
            published = Long.parseLong(seconds);
            Date date = new Date();
            long nowTime = date.getTime();
            long interval = nowTime / 1000L - published;
            if (interval < 60L) {
                result = "刚刚";
            } else if (interval >= 60L && interval < 3600L) {
                result = String.valueOf((int) interval / 60) + "分钟前";
            } else if (interval >= 3600L && interval < 24 * 3600L) {
                result = String.valueOf((int) interval / 3600) + "小时前";
            } else if (interval >= 24L * 3600L && interval < 30 * 24L * 3600L) {
                result = String.valueOf((int) interval / (24 * 3600)) + "天前";
            } else if (interval >= 30L * 24L * 3600L
                    && interval < 12 * 30 * 24L * 3600L) {
                result = String.valueOf((int) interval
                        / (30 * 24 * 3600))
                        + "个月前";
            } else if (interval >= 12 * 30L * 24L * 3600L) {
                result = String.valueOf((int) interval
                        / (12 * 30 * 24 * 3600))
                        + "年前";
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }


    public static String formatDuration(int millis) {
        // Integer division drops leftover milliseconds, and minutes are not wrapped into hours:
        // 125,000 ms gives "02:05" and 3,700,000 ms gives "61:40".
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }


    public static long daysBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Only an empty start is replaced by today; null is passed on to parse.
        if ("".equals(smdate)) {
            smdate = sdf.format(System.currentTimeMillis());
        }
        long countDays = 0L;
        try {
            Date sd = sdf.parse(smdate);
            Date bd = sdf.parse(bdate);
            long ss = sd.getTime();
            // Both dates parse to local midnights; the gap is divided down to days in float and
            // rounded, so a day one hour short or long still counts as one. Positive when bdate is
            // later, and 0 if either text fails to parse.
            countDays = (long) (Math.round(((float) bd.getTime() - ss) / 1000.0F / 60.0F / 60.0F / 24.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countDays;
    }

    public static long secondsBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if ("".equals(smdate)) {
            // An empty start means the current time to the second.
            smdate = sdf.format(System.currentTimeMillis());
        }
        long countDays = 0L;
        try {
            Date sd = sdf.parse(smdate);
            long ss = sd.getTime();
            // Whole seconds from smdate to bdate, truncated by the long division; negative when
            // bdate is earlier and 0 when either text fails to parse.
            countDays = Math.round((sdf.parse(bdate).getTime() - ss) / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countDays;
    }

    public static String formatDateNoPadding(String timestamp) {
        String date = "";
        try {
            // Long.parseLong throws NumberFormatException for null or non-numeric text, which the
            // catch turns into an empty result.
            long seconds = Long.parseLong(timestamp);
            Date localDate = new Date(seconds * 1000L);
            // Month is unpadded but day is padded, so month 2 day 1 prints as the year followed by
            // -2-01.
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
                    "yyyy-M-dd");
            date = localSimpleDateFormat.format(localDate);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return date;
    }

    public static String formatDate(String timestamp) {
        String date = "";
        try {
            // As in formatDateNoPadding, null or non-numeric text is caught and yields "".
            long seconds = Long.parseLong(timestamp);
            Date localDate = new Date(seconds * 1000L);
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            date = localSimpleDateFormat.format(localDate);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return date;
    }

    public static long parseDateMillis(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Stays 0 when the text does not match, so 0 doubles as the failure value.
        long millis = 0L;
        try {
            // The result is local midnight of the parsed day.
            millis = format.parse(dateText).getTime();
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return millis;
    }

    public static long parseDateSeconds(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long seconds = 0L;
        try {
            // Same parse as parseDateMillis, reduced to whole seconds.
            seconds = format.parse(dateText).getTime() / 1000L;
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return seconds;
    }

    public static long parseChineseDate(String dateText) {
        // Expects year, month and day followed by the 年, 月 and 日 characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long millis = 0L;
        try {
            millis = sdf.parse(dateText).getTime();
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return millis;
    }

    public static long parseDayMillis(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long millis = 0L;
        try {
            // Same pattern and failure value as parseDateMillis.
            millis = format.parse(dateText).getTime();
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return millis;
    }

    public static long parseMinuteMillis(String dateText) {
        long millis = 0L;
        // Blank input, as StringUtils.isBlank judges it, returns 0 without parsing.
        if (StringUtils.isBlank(dateText))
            return 0L;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            millis = format.parse(dateText).getTime();
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return millis;
    }

    public static long clampToOneHour(String dateText,
                                      long targetMillis) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // On a parse failure the start stays 0, so any target later than one hour after the epoch
        // is clamped to 3,600,000.
        long millis = 0L;
        try {
            millis = format.parse(dateText).getTime();
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        if (targetMillis - millis > 3600000L) {// 与开始时间相差超过一小时时，取开始时间后一小时
            // Example: a start of 10:00:00 and a target of 12:30 give 11:00; a target 45 minutes
            // after the start, or any target before it, comes back unchanged.
            return millis + 3600000L;
        } else {
            return targetMillis;
        }
    }

    public static long chineseDateMillis(Date date) {
        long millis = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            // Formatting to a date-only pattern and parsing it back drops the time of day, so the
            // result is local midnight of the given date's day.
            String dateText = sdf.format(date);
            millis = parseChineseDate(dateText);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return millis;
    }

    public static String formatDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatChineseDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    public static String formatDateFromSeconds(long sec) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        // Takes seconds, not milliseconds.
        return sdf1.format(new Date(sec * 1000L));
    }

    public static String formatMinuteFromSeconds(long sec) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf1.format(new Date(sec * 1000L));
    }

    public static int daysSinceDate(String dateText) {
        // Today's day number since the epoch, counted in whole 86,400,000 ms units with
        // truncation.
        long date = new Date().getTime() / 1000 / 60 / 60 / 24;
        // Integer.MIN_VALUE is returned when the text does not parse, keeping failure apart from
        // 0, which means the same day.
        int days = Integer.MIN_VALUE;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Positive for past dates and negative for future ones.
            days = (int) (date - (sdf.parse(dateText).getTime() / 1000 / 60 / 60 / 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public static Date parseDate(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Returned as null when the text does not parse.
        Date date = null;
        try {
            date = format.parse(dateText);
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return date;
    }

    public static String toChineseDate(String date) {
        String cnDate = "";
        // Text without a dash, or without exactly three dash-separated parts, gives ""; parts are
        // copied verbatim, so "a-b-c" becomes a年b月c日 with any padding kept.
        if (date.indexOf("-") != -1) {
            String temp[] = date.split("-");// 分割取年月日
            if (temp.length == 3)
                cnDate = temp[0] + "年" + temp[1] + "月" + temp[2] + "日";
        }
        return cnDate;
    }

    public static String chineseToDashDate(String date) {
        // Reverses toChineseDate for well-formed text: 年 and 月 become dashes and 日 is dropped.
        return date.replace("年", "-").replace("月", "-").replace("日", "");
    }

    public static int ageInYears(Date birthday) {
        Calendar birthCal = Calendar.getInstance();
        // A birthday later than now returns -1.
        if (birthCal.getTime().before(birthday)) {
            return -1;
        }
        int yearNow = birthCal.get(Calendar.YEAR);
        // Both months get the same +1 shift, so the comparisons below are unaffected.
        int monthNow = birthCal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = birthCal.get(Calendar.DAY_OF_MONTH);
        // The same Calendar is reused for the birthday, so the current fields must be read before
        // this call.
        birthCal.setTime(birthday);
        int yearBirth = birthCal.get(Calendar.YEAR);
        int monthBirth = birthCal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = birthCal.get(Calendar.DAY_OF_MONTH);
        int cnt = yearNow - yearBirth;
        // One year is taken off unless this year's birthday has arrived: birth month 5 day 20 with
        // today month 5 day 10 gives one less, while today month 6 keeps the full difference.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    cnt--;
                }
            } else {
                cnt--;
            }
        }
        return cnt;
    }

    public static String compactTimestamp() {
        long now = new Date().getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(now));
        // The leading "" forces string concatenation instead of integer addition; fields are not
        // zero-padded, so the length varies, with month 3 adding "3" and month 11 adding "11".
        return "" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) + 1)
                + c.get(Calendar.DAY_OF_MONTH) + c.get(Calendar.HOUR_OF_DAY)
                + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND);
    }

    public static String currentUnixSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 得到查询日期是星期几
     */
    public static int dayOfWeekIndex(String day) throws Throwable {
        // Parse failures propagate to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date tempDate;
        tempDate = sdf.parse(day);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(tempDate);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        return gc.get(GregorianCalendar.DAY_OF_WEEK);
    }

    /**
     * 由日期得到星期几
     */
    public static String weekdayName(Date date) {
        // EEEE gives the full weekday name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String time = "";
        try {
            time = sdf.format(date);
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
        return time;
    }

    /**
     * 由日期得到星期几
     */
    public static String weekdayNameOf(String day) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String time = "";
        try {
            // Any exception from parsing, including null input, leaves the result empty.
            time = sdf.format(dateFormat1.parse(day));
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
        return time;
    }

    /**
     * 得到日期字符串 的 日 「23」 、月 「11-2012」以及 当天是星期几 ，返回日期
     */
    @SuppressLint("SimpleDateFormat")
    public static List<String> dateParts(String timestamp)
            throws Throwable {
        // Null returns null; non-numeric text throws NumberFormatException from Long.parseLong.
        if (timestamp == null)
            return null;

        long seconds = Long.parseLong(timestamp);
        long millis = seconds * 1000L;

        // Month and day are unpadded, so the code below locates the dashes rather than using fixed
        // offsets.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        Date date = new Date(millis);
        String dateStr = format.format(date);
        List<String> list = new ArrayList<String>();
        // First element: the day after the last dash.
        list.add(new StringBuilder(
                dateStr.substring(dateStr.lastIndexOf("-") + 1,
                        dateStr.length())).toString());
        // Second element: the month between the dashes, then a dash and the first four characters
        // as the year.
        list.add(new StringBuilder(dateStr.substring(dateStr.indexOf("-") + 1,
                dateStr.lastIndexOf("-"))).append("-")
                .append(dateStr.substring(0, 4)).toString());
        // Third element: the weekday name, found by reparsing the unpadded text with yyyy-MM-dd,
        // which accepts single-digit month and day.
        list.add(weekdayNameOf(dateStr));
        return list;
    }

    public static String pregnancyWeekText(String dueDate, boolean withPlus) {
        String day = "";
        // withPlus chooses the template with a plus between weeks and days.
        if (withPlus)
            day = "孕%s周+%s天";
        else
            day = "孕%s周%s天";
        if (dueDate == null)
            return null;

        long now = new Date().getTime();
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(now);
        // Days from today until the due date; a due date that fails to parse gives 0, which leads
        // to 40 weeks 0 days below.
        long days = daysBetween(dateString, dueDate);
        // Subtracting from 280 turns days remaining into days elapsed: a due date 100 days away
        // gives 180.
        days = 280 - days;
        // 180 elapsed days give week 25 and 5 days.
        if ((days < 301) && (days > 0)) {
            int week = (int) (days / 7);// 算出孕几周
            int remainDay = (int) (days % 7);// 算出几天
            return String.format(day, week, remainDay);
        }

        // 301 days or more, a due date passed by at least 21 days, gets the 43-week label.
        if (days >= 301) {
            return "43周以上";
        }

        // Zero or fewer elapsed days, a due date 280 or more days away, gets this label.
        return "备孕中";
    }

    public static String formatDateSafe(String seconds) {
        if (seconds == null)
            return "";
        // Stays empty for non-numeric text.
        String shortdate = "";
        try {
            long second = Long.parseLong(seconds);
            Date date = new Date(second * 1000L);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            shortdate = format.format(date);
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        return shortdate;
    }

    public static boolean isSameDay(String seconds1, String seconds2) {
        // Each side becomes yyyy-MM-dd in the local zone, so timestamps hours apart match when
        // they fall on the same local calendar day.
        String day1 = dayStringFromSeconds(seconds1);
        String day2 = dayStringFromSeconds(seconds2);
        if (seconds1 != null && day2 != null) {
            return day1.equals(day2);
        }
        return false;
    }

    public static String dayStringFromSeconds(String seconds) {
        // Empty text, as StringUtils.isEmpty judges it, gives ""; non-numeric text throws
        // NumberFormatException since nothing here catches it.
        if (StringUtils.isEmpty(seconds))
            return "";
        long second = Long.parseLong(seconds);
        Date date = new Date(second * 1000L);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static boolean isToday(String seconds) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The comparison is on day strings, so any time during today's local date matches.
        String day = DateUtils.dayStringFromSeconds(seconds);
        if (seconds != null && day != null) {
            return today.equals(day);
        }
        return false;
    }

    public static boolean isTodayDate(String dateText) {
        // normalizeDate pads the text before comparing; an unparseable date normalizes to the
        // epoch's local date, which does not match today.
        return todayDate().equals(DateUtils.normalizeDate(dateText));
    }

    public static String normalizeDate(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long millis = 0L;
        try {
            millis = format.parse(dateText).getTime();
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        // millis stays 0 on failure, so the result is the epoch's local date rather than "".
        return format.format(millis);
    }

    public static String todayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String formatDateTimeMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String reformatDate(String dateText) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing and formatting with the same pattern pads single-digit fields, turning 2-1
            // into 02-01; lenient parsing also rolls overflowing values, so day 32 moves into the
            // next month.
            long time = sf.parse(dateText).getTime();
            return sdf.format(new Date(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 计算时间到今天的相差天数
     */
    public static long daysFromToday(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long countDays = 0L;
        long millis = System.currentTimeMillis();
        // Today is formatted and reparsed so both ends are local midnights and the time of day
        // drops out.
        String nowDate = format.format(millis);
        try {
            Date start = format.parse(dateText);
            Date end = format.parse(nowDate);
            long startMillis = start.getTime();
            long endMillis = end.getTime();
            // Today minus the given date, rounded: yesterday gives 1, tomorrow -1, and a parse
            // failure 0.
            countDays = (long) Math.round(((float) endMillis - startMillis) / 1000.0F / 60.0F / 60.0F / 24.0F);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return countDays;
    }


    public static long daysBetweenDates(Date start, Date end) {
        long startMillis = start.getTime();
        long endMillis = end.getTime();

        // Unlike the string versions, times of day count here: 36 hours apart gives 1.5, rounded
        // to 2 days, and 11 hours rounds to 0.
        return (long) Math.round(((float) endMillis - startMillis) / 1000.0F / 60.0F / 60.0F / 24.0F);
    }

    /**
     * 算出两个日期之间月数
     */
    public static int monthsBetween(String startTime, String endTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(sdf.parse(startTime));
        endCalendar.setTime(sdf.parse(endTime));
        // Only the month fields are compared, not years: start month index 3 and end month index 1
        // give 2. Parse errors reach the caller.
        int month = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        // A difference of zero is reported as 1, so the same month counts as one month.
        if (month == 0) {
            month = 1;
        } else {
            month = Math.abs(month);
        }

        return month;
    }

    /**
     * @param date 格式如 2014-2-1 -- yy-MM-dd
     * @return 0-代表还没来这个月的。。。2-代表这个月已经过了的  1-代表是本月
     */
    public static int monthRelation(String date) {
        // Null gives 0, the same value as a future month.
        if (date == null)
            return 0;

        Calendar cal = Calendar.getInstance();
        Date inputdate = null;
        try {
            // The yy year pattern lets SimpleDateFormat place two-digit years relative to the
            // current date.
            inputdate = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        cal.setTime(inputdate);
        int currmonth = cal.get(Calendar.MONTH);
        int curryear = cal.get(Calendar.YEAR);

        Calendar cal2 = Calendar.getInstance();
        int month = cal2.get(Calendar.MONTH);
        int year = cal2.get(Calendar.YEAR);
        if (year == curryear) {
            if (month > currmonth)// 传入的这个月已经过去了
            {
                return 2;
            } else if (month >= currmonth) {
                return 1;
            }
        } else if (year > curryear)// 今天大于这个月 （那只能是今日比它大）
        {
            return 2;
        }
        return 0;
    }

    /**
     * 判断一个日期（格式yyyy-mm-dd）和今天比较，是否为今天之前的时间
     */
    public static boolean isNotAfterToday(String dateText) {
        // Null counts as not after today, while unparseable text gives false.
        if (dateText == null)
            return true;

        boolean isNotAfterToday = true;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        String strnow = df.format(now);
        long target = 0L;
        long today = 0L;
        try {
            target = df.parse(dateText).getTime();
            today = df.parse(strnow).getTime();// 当前时间转换成date格式
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        BigDecimal TIMEone = new BigDecimal(target); // 将时间转换成BigDecimal
        BigDecimal TIMEtwo = new BigDecimal(today);
        // The BigDecimal difference is narrowed to float, and only its sign is used below.
        float TIMEn = TIMEone.subtract(TIMEtwo).floatValue(); // 时间相减

        if (TIMEn <= 0.000000F) {
            isNotAfterToday = true; // 时间小于当前
        } else {
            isNotAfterToday = false; // 时间大于当前
        }
        return isNotAfterToday;
    }

    public static boolean isBeforeToday(String dateText) {
        // Same null and failure handling as isNotAfterToday; the strict comparison below makes
        // today itself give false.
        if (dateText == null)
            return true;

        boolean isBeforeToday = true;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        String strnow = df.format(now);
        long target = 0L;
        long today = 0L;
        try {
            target = df.parse(dateText).getTime();
            today = df.parse(strnow).getTime();// 当前时间转换成date格式
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        BigDecimal TIMEone = new BigDecimal(target); // 将时间转换成BigDecimal
        BigDecimal TIMEtwo = new BigDecimal(today);
        float TIMEn = TIMEone.subtract(TIMEtwo).floatValue(); // 时间相减

        if (TIMEn < 0.000000F) {// 不包含今天
            isBeforeToday = true;
        } else {
            isBeforeToday = false;
        }
        return isBeforeToday;
    }

    /**
     * 算出前一天
     *
     * @param date yy-MM-dd
     * @return yyyy-MM-dd, or "" when date does not parse
     */
    public static String previousDay(String date) {
        Calendar cal = Calendar.getInstance();
        Date inputdate = null;
        try {
            inputdate = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        cal.setTime(inputdate);
        int currday = cal.get(Calendar.DAY_OF_MONTH);
        // Relies on Calendar's lenient default: day 1 becomes day 0, which resolves to the last
        // day of the previous month, and of the previous year in January.
        cal.set(Calendar.DAY_OF_MONTH, currday - 1);
        // The result always has a four-digit year and padded month and day, whatever form the
        // input had.
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    public static int monthOf(String date) {
        Calendar cal = Calendar.getInstance();
        Date inputdate = null;
        try {
            inputdate = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        cal.setTime(inputdate);
        // Gives 1 to 12, unlike Calendar.MONTH, which starts at 0. Text that does not parse gives
        // 0 above.
        return Integer.parseInt(new SimpleDateFormat("MM").format(cal.getTime()));
    }

    public static boolean isThisMonth(String date) {
        Calendar cal = Calendar.getInstance();
        Date inputdate = null;
        try {
            inputdate = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text gives false.
            return false;
        }
        cal.setTime(inputdate);
        int currmonth = cal.get(Calendar.MONTH);
        int curryear = cal.get(Calendar.YEAR);

        Calendar cal2 = Calendar.getInstance();
        int month = cal2.get(Calendar.MONTH);
        int year = cal2.get(Calendar.YEAR);
        // Both month and year must match the current date.
        if (month == currmonth && curryear == year) {
            return true;
        }
        return false;
    }

    public static boolean isSameMonth(String date, String date2) {
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        Date inputdate = null;
        Date date22 = null;
        try {
            inputdate = new SimpleDateFormat("yy-MM-dd").parse(date);
            date22 = new SimpleDateFormat("yy-MM-dd").parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            // Either text failing to parse gives false.
            return false;
        }
        cal.setTime(inputdate);
        cal2.setTime(date22);
        int currmonth = cal.get(Calendar.MONTH);
        int curryear = cal.get(Calendar.YEAR);

        int month = cal2.get(Calendar.MONTH);
        int year = cal2.get(Calendar.YEAR);
        // The two dates must share both month and year.
        if (month == currmonth && curryear == year) {
            return true;
        }
        return false;
    }

    public static String formatTimeRange(long seconds1, long seconds2) {
        SimpleDateFormat timeformat1 = null;
        SimpleDateFormat timeformat2 = null;
        // A span of a day or more shows month, day and time on both ends; a shorter span,
        // including a negative one, shows the start with its year and only the end's time, such as
        // a full start followed by -HH:mm.
        if ((seconds2 - seconds1) >= 86400L) {
            timeformat1 = new SimpleDateFormat("MM月dd日 HH:mm");
            timeformat2 = new SimpleDateFormat("MM月dd日 HH:mm");
        } else {
            timeformat1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            timeformat2 = new SimpleDateFormat("HH:mm");
        }
        // Both inputs are seconds and are scaled to milliseconds here.
        String time = timeformat1.format(new Date(seconds1 * 1000L));
        String time2 = timeformat2.format(new Date(seconds2 * 1000L));
        return new StringBuilder(time).append("-").append(time2).toString();
    }

    public static int secondsUntilMidnight() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // Hour, minute and second are cleared to reach the start of today; milliseconds are left
        // as they are.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long first = calendar.getTimeInMillis();
        // Start of tomorrow minus now; the cast applies to the long sum before dividing, which
        // fits an int since it is at most a day of milliseconds. At 23:00:00 this gives 3600.
        return (int) (24 * 3600 * 1000L + first - now) / 1000;
    }

    public static long daysSince(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long countDays = 0L;
        long millis = System.currentTimeMillis();
        String nowDate = format.format(millis);
        try {
            Date end = format.parse(nowDate);
            Date start = format.parse(dateText);
            // Today's local midnight minus the date's, reduced to days in float steps below.
            float timeval = (float) end.getTime() - start.getTime();
            timeval = timeval / (1000);
            timeval = timeval / 60;
            timeval = timeval / 60;
            timeval = timeval / 24;

            if (0 > timeval) {// 日期在今天之后时按一天计
                timeval = 1;
            }

            // Rounded to whole days: yesterday gives 1 and a week ago 7; a parse failure leaves 0.
            countDays = (long) Math.round(timeval);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return countDays;
    }

    public static String formatMinutesSeconds(long seconds) {
        // 125 seconds gives 02:05, and minutes are not capped, so 6000 seconds gives 100:00.
        int minute = (int) (seconds / 60);
        int second = (int) (seconds % 60);

        StringBuilder sb = new StringBuilder();
        // Single digits get a leading zero by hand instead of through a format string.
        if (minute > 9) {
            sb.append(String.valueOf(minute));
        } else {
            sb.append("0").append(String.valueOf(minute));
        }

        sb.append(":");

        if (second > 9) {
            sb.append(String.valueOf(second));
        } else {
            sb.append("0").append(String.valueOf(second));
        }

        return sb.toString();
    }
}
