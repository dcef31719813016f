/*
 * Measures elapsed and remaining milliseconds by polling the wall clock. readyTiming arms a timer
 * in seconds and startTiming lifts the pause. Each running update adds the time since the previous
 * call to lossTime and subtracts it from remainTime. Pausing records the moment in cacheTime, and
 * the next running update moves its reference point past the paused span so that span is not
 * counted. act and delay turn the timer into a one-shot delay that runs a Runnable once lossTime
 * reaches duration, and TimeDelay keeps a shared list of TimeRunnable objects, each polling its
 * own Time on its own thread.
 */
package com.le.utils;

import java.util.ArrayList;

//计时器
public class Time {

    private TimingType type;        //倒计时或正计时

    /**
     * Zero means no pause is pending; otherwise it is the millisecond instant at which
     * setPause(true) was called.
     */
    private long cacheTime;         //缓存时间

    /**
     * Milliseconds queued by countDownAddTime, folded into remainTime on the next running update.
     */
    private long addTime;           //添加时间

    /**
     * Wall-clock instant of the last counted update; update seeds it on the first running call and
     * moves it forward past each pause.
     */
    private long endTime;           //结束时间

    public long duration;           //总时间

    public long remainTime;         //剩余时间 //倒计时结束时的剩余时间

    public long lossTime;           //过去时间 //增加到总时间时结束

    boolean start;          //启动时间

    volatile boolean pause; //暂停状态

    public Time() {
    }

    public Time(TimingType type) {
        this.type = type;
    }

    // 定时类型
    public enum TimingType {
        RECOUNTDOWN,        //正计时
        COUNTDOWN,          //倒计时
    }

    // 设置时间类型
    public void setTimingType(TimingType tt) {
        type = tt;
    }

    //准备开始计时,参数单位秒//倒计时设置时间,正计时设置总时间
    public void readyTiming(float l) {
        // 初始总时间   剩余时间   启动时间  暂停
        remainTime = (long) (1000 * l);
        // duration and remainTime start equal, e.g. readyTiming(1.5f) gives 1500 ms for both.
        duration = remainTime;
        cacheTime = 0;
        lossTime = 0;
        addTime = 0;
        start = true;
        // The timer starts paused, so update counts nothing until startTiming or setPause(false).
        pause = true;
    }

    //解除暂停,开始计时
    public void startTiming() {
        pause = false;
    }

    // 更新时间
    public void update() {
        // 只有倒计时模式，只有大于时间才允许更新
        // 只有正计时模式，未到总时间才允许更新
        if (type == TimingType.COUNTDOWN) {
            if (!(remainTime > 0)) {
                return;
            }
        } else if (type == TimingType.RECOUNTDOWN) {
            // A duration of zero never stops a count-up timer, so lossTime keeps growing.
            if (duration != 0 && lossTime >= duration) return;
        }


        // 暂停不更新
        if (pause) {
            return;
        } else {
            // 启动时间  设置结束数时间
            if (start) {
                // Only the first running update after readyTiming takes the current time as its
                // reference, so that call counts about zero elapsed time.
                start = false;
                // 虽然是结束时间，但是在这里充当 启动时间
                endTime = System.currentTimeMillis();
            }
            // 当前时间
            long cTime = System.currentTimeMillis();
            // 缓存时间  仅仅只再暂停是设置
            if (cacheTime != 0) {
                // result  当前时间-暂停时刻  得出暂停时长
                long result = cTime - cacheTime;
                // Example: last update at 900, paused at 1000, next update at 4000: endTime
                // becomes 3900, so ct is 100 and the 3000 ms pause is skipped.
                endTime += result;
                // 清空缓存时间
                cacheTime = 0;
            }
            // ct  当前时间-上次时间  得出实际时间
            long ct = cTime - endTime;  //取得单位时间
            // 启动时间赋值为当前时间
            endTime = cTime;
            // 过去时间累加实际时间
            lossTime += ct;
            // 剩余时间减去实际时间
            remainTime -= ct;
            // 添加时间
            if (addTime != 0) {
                // 剩余时间累加添加时间
                remainTime += addTime;
                // 添加时间设置 0
                addTime = 0;
            }
        }
    }

    // 如果是倒计时 添加倒计时时间（秒）
    public void countDownAddTime(long ti) {
        // Seconds become milliseconds and accumulate, so several calls before the next update add
        // up.
        addTime += 1000 * ti;
    }

    //单位:秒  返回剩余时间
    public int getRemainTime() {
        // Integer division truncates toward zero: 2999 ms reads as 2 and -500 ms as 0.
        return (int) (remainTime / 1000);
    }

    //单位:秒  返回过去时间
    public int getLossTime() {
        return (int) (lossTime / 1000);
    }

    //获取计时比例
    //l/time -> p/1
    public float getProportion() {
        // Fraction of duration elapsed, e.g. 750 of 1500 ms gives 0.5; it can pass 1 because
        // update may step beyond duration.
        return (float) lossTime / (float) duration;
    }

    // 设置暂停
    public void setPause(boolean b) {
        // A repeated pause returns here, so it does not overwrite the pause start already
        // recorded.
        if (pause == b) {
            return;
        }
        pause = b;
        if (pause) {
            cacheTime = System.currentTimeMillis();
        }
    }

    // 获取是否是暂停状态
    public boolean getPause() {
        return pause;
    }

    // 获取计时格式 00:00
    public String getTimeFormat(int li) {
        String ct = "";
        // Example: li = 125 gives 2 minutes and 5 seconds, each padded to two digits, so "02:05";
        // minutes are not capped, so 6000 gives "100:00".
        if (String.valueOf(li / 60).length() == 1) {
            ct += "0" + (li / 60);
        } else {
            ct += "" + (li / 60);
        }
        ct += ":";
        if (String.valueOf(li % 60).length() == 1) {
            ct += "0" + (li % 60);
        } else {
            ct += "" + (li % 60);
        }
        return ct;
    }

    // 自动更新时间
    private boolean run;
    private Runnable runnable;

    public void act() {
        // Nothing happens until duration is positive; update runs until lossTime reaches duration,
        // then the next call runs the callback once.
        if (duration > 0) {
            if (lossTime < duration) {
                update();
            } else {
                if (!run && runnable != null) {
                    run = true;
                    runnable.run();
                }
            }
        }
    }

    // 延时执行 runnable
    public void delay(int time, Runnable runnable) {
        // Arms a count-up timer of time seconds that is already unpaused.
        setTimingType(TimingType.RECOUNTDOWN);
        readyTiming(time);
        startTiming();
        lossTime = 0;
        run = false;
        this.runnable = runnable;
    }

    public static class TimeDelay {

        /**
         * Shared static list; adding, pause toggling and removal from the end callback all
         * synchronize on the TimeDelay class.
         */
        private static ArrayList<TimeRunnable> timeRunnables = new ArrayList<TimeRunnable>();

        public static synchronized void delay(float time, final Runnable runnable) {
            final TimeRunnable timeRunnable = new TimeRunnable();
            // The end callback runs after the user runnable, stops the worker loop and drops the
            // entry from the list.
            timeRunnable.delay(time, runnable, new Runnable() {
                @Override
                public void run() {
                    timeRunnable.stop();
                    synchronized (TimeDelay.class) {
                        timeRunnables.remove(timeRunnable);
                    }
                }
            });
            timeRunnables.add(timeRunnable);
        }

        public static synchronized void pause() {
            for (TimeRunnable timeRunnable : timeRunnables) {
                // Toggles each entry: running ones pause and paused ones resume, so one call does
                // not put all into the same state.
                timeRunnable.pause(!timeRunnable.getPause());
            }
        }

        /**
         * Returns the live list itself, not a copy.
         */
        public static ArrayList<TimeRunnable> getTimeRunnables() {
            return timeRunnables;
        }
    }

    public static class TimeRunnable implements Runnable {

        /**
         * Read by run() on each pass of its loop; once true the worker thread exits.
         */
        boolean stop = false;

        public Time time = new Time(TimingType.RECOUNTDOWN);

        Runnable endRunnable;

        public TimeRunnable() {
            // The worker thread starts once delay() has set the duration, the flags and the
            // runnables, so it sees all of them.
        }

        public void stop() {
            this.stop = true;
        }

        public void pause(boolean pause) {
            System.out.println(pause + "");
            time.setPause(pause);
        }

        public boolean getPause() {
            return time.getPause();
        }

        public void delay(float time, final Runnable runnable, Runnable endRunnable) {
            this.time.readyTiming(time);
            this.time.startTiming();
            this.time.lossTime = 0;
            this.time.run = false;
            this.time.runnable = runnable;
            this.endRunnable = endRunnable;
            stop = false;
            // Each delay call starts a new thread running run() on this object.
            new Thread(this).start();
        }

        public void act() {
            if (time.duration > 0) {
                if (time.lossTime < time.duration) {
                    time.update();
                } else {
                    // time.run flips before the callbacks, so runnable and then endRunnable run
                    // only once.
                    if (!time.run) {
                        time.run = true;
                        time.runnable.run();
                        endRunnable.run();
                    }
                }
            }
        }

        @Override
        public void run() {
            // The loop calls act without sleeping until stop is set; while paused it only prints.
            while (!stop) {
                if (!getPause()) act();
                else {
                    System.out.println("\u93c6\u509a\u4ee0--------");
                }
            }
        }
    }
}
