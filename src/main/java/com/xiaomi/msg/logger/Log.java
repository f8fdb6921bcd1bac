/*
 * Holds one log entry (level, tag, message, optional throwable) that MIMCLog queues for its
 * file-writing thread.
 */
package com.xiaomi.msg.logger;

public class Log {

	public String tag;

	public String msg;

	public Throwable throwable;

	public int level;

	/**
	 * Leaves level at 0 and tag null.
	 */
	public Log(String msg, Throwable throwable) {
		this.msg = msg;
		this.throwable = throwable;
	}

	public Log(int level, String tag, String msg, Throwable throwable) {
		this.level = level;
		this.tag = tag;
		this.msg = msg;
		this.throwable = throwable;
	}

	public int getLevel() {
		return level;
	}

	public String getMsg() {
		return msg;
	}

	public String getTag() {
		return tag;
	}

	public Throwable getThrowable() {
		return throwable;
	}

}
