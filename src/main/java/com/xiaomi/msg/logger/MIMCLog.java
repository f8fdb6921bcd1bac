/*
 * Static logging facade: log() sends an entry to the pluggable Logger when its level reaches
 * logPrintLevel, and separately queues it for file output when it reaches logSaveLevel. A daemon
 * Log2FileTask thread, started lazily on the first saved entry, drains the queue, formats each
 * entry with a timestamp prefix and stack trace, and hands it to saveLogs. saveLogs keeps the
 * shared Writer open on a file under savePath and, once that file grows past MAX_FILE_SIZE,
 * renames it to the backup name and starts a new one.
 */
package com.xiaomi.msg.logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MIMCLog {

	public static final int DEBUG = 1;

	public static final int INFO = 2;

	public static final int WARN = 3;

	public static final int ERROR = 4;

	/**
	 * Setting either level to NONE turns that output off, since no defined level is >= it.
	 */
	public static final int NONE = Integer.MAX_VALUE;

	public static volatile int logPrintLevel = INFO;

	public static volatile int logSaveLevel = INFO;

	public static Logger logger;

	public final static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public static final String BACKUP_FILE_NAME = "mimc.bak";

	public static String savePath = "./files/";

	/**
	 * 50 << 20 = 52,428,800 bytes.
	 */
	public static long MAX_FILE_SIZE = 50<<20; // 50MB

	public static String MIMC_FILE_NAME = "mimc.log";

	public static Log2FileTask log2FileTask = new Log2FileTask();

	public static Writer writer = new Writer();

	public static void setLogPrintLevel(int level) {
		logPrintLevel = level;
	}

	public static void setLogSaveLevel(int level) {
		logSaveLevel = level;
	}

	public static void setLogSavePath(String logSavePath) {
		savePath = logSavePath;
	}

	public static void setMaxFileSize(long sizeInByte) {
		MAX_FILE_SIZE = sizeInByte;
	}

	public static void setFileName(String name) {
		MIMC_FILE_NAME = name;
	}

	public static void log(int level, String tag, String msg) {
		log(level, tag, msg, null);
	}

	public static void log(int level, String tag, String msg, Throwable throwable) {
		// Without a Logger nothing is printed, but the save branch below still runs.
		if (logger != null && level >= logPrintLevel) {
			if (throwable == null) {
				switch (level) {
				case DEBUG:
					logger.d(tag, msg);
					break;
				case INFO:
					logger.i(tag, msg);
					break;
				case WARN:
					logger.w(tag, msg);
					break;
				case ERROR:
					logger.e(tag, msg);
				default:
					break;
				}
			} else {
				switch (level) {
				case DEBUG:
					logger.d(tag, msg, throwable);
					break;
				case INFO:
					logger.i(tag, msg, throwable);
					break;
				case WARN:
					logger.w(tag, msg, throwable);
					break;
				case ERROR:
					logger.e(tag, msg, throwable);
				default:
					break;
				}
			}
		}
		if (level >= logSaveLevel) {
			// start() rechecks under its lock, so racing callers still create one thread.
			if (!log2FileTask.isStarted()) {
				log2FileTask.start();
			}
			log2FileTask.enqueue(new Log(level, tag, msg, throwable));
		}
	}

	public static void d(String tag, String msg) {
		log(DEBUG, tag, msg);
	}

	public static void i(String tag, String msg) {
		log(INFO, tag, msg);
	}

	public static void w(String tag, String msg) {
		log(WARN, tag, msg);
	}

	public static void e(String tag, String msg) {
		log(ERROR, tag, msg);
	}

	public static void d(String tag, String msg, Throwable throwable) {
		log(DEBUG, tag, msg, throwable);
	}

	public static void i(String tag, String msg, Throwable throwable) {
		log(INFO, tag, msg, throwable);
	}

	public static void w(String tag, String msg, Throwable throwable) {
		log(WARN, tag, msg, throwable);
	}

	public static void e(String tag, String msg, Throwable throwable) {
		log(ERROR, tag, msg, throwable);
	}

	public static void setLogger(Logger logger) {
		MIMCLog.logger = logger;
	}

	public static String getLogLevelName(int level) {
		switch (level) {
		case DEBUG:
			return "D";
		case INFO:
			return "I";
		case WARN:
			return "W";
		case ERROR:
			return "E";
		// Any other level, such as NONE, maps to an empty string.
		default:
			return "";
		}
	}

	public static String getPrefixString(int level, String tag) {
		return simpleDateFormat.format(new Date()) + " " + getLogLevelName(level) + "/" + tag + ": ";
	}

	public static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			return "";
		}

		StringWriter sw = null;
		PrintWriter pw = null;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			tr.printStackTrace(pw);
			pw.flush();
			sw.flush();
		} finally {
			if (sw != null) {
				try {
					sw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pw != null) {
				pw.close();
			}
		}
		// Reading after close works because closing a StringWriter has no effect.
		return sw.toString();
	}

	public static class Log2FileTask implements Runnable {

		public BlockingQueue<Log> logs;

		public volatile boolean started;

		public StringBuilder buffer;

		private Log2FileTask() {
			logs = new LinkedBlockingQueue<>();
			buffer = new StringBuilder();
		}

		public void enqueue(Log log) {
			// The queue has no practical bound, so put() does not wait for space; on interrupt the
			// entry is offered again and the interrupt flag restored.
			try {
				logs.put(log);
			} catch (InterruptedException e) {
				e.printStackTrace();
				logs.offer(log);
				Thread.currentThread().interrupt();
			}
		}

		@Override
		public void run() {
			try {
				while (true) {
					Log log = logs.take();
					if (log != null) {
						if (log.getThrowable() != null) {
							buffer.append(getPrefixString(log.getLevel(), log.getTag())).append(log.getMsg()).append('\n')
									.append(getStackTraceString(log.getThrowable())).append('\n');
						} else {
							buffer.append(getPrefixString(log.getLevel(), log.getTag())).append(log.getMsg()).append('\n');
						}
						// buffer is emptied after each entry, so every saveLogs call writes one
						// formatted entry.
						saveLogs(buffer.toString());
						buffer.delete(0, buffer.length());
					} else {
						break;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				synchronized (this) {
					// Clearing the flag lets the next saved log() call start a fresh thread.
					started = false;
				}
			}
		}

		public boolean isStarted() {
			synchronized (this) {
				return started;
			}
		}

		public void start() {
			synchronized (this) {
				if (started) {
					return;
				}
				Thread thread = new Thread(this);
				// As a daemon the thread does not keep the JVM alive, so entries still queued at
				// exit are not written.
				thread.setDaemon(true);
				thread.start();
				started = true;
			}
		}

	}

	public static class Writer {

		public BufferedWriter bufferedWriter;

		public String lastFileName;

		public File logFile;

		private Writer() {}

		public String getLastFileName() {
			return lastFileName;
		}

		public File getFile() {
			return logFile;
		}

		public boolean isOpened() {
			return bufferedWriter != null;
		}

		/**
		 * Creates missing parent directories and the file, then opens it for appending; on any
		 * failure both name and file are cleared and false returned, so saveLogs tries to open
		 * again for the next entry.
		 */
		public boolean open(String fileName) {
			lastFileName = fileName;
			logFile = new File(savePath, fileName);
			if (!logFile.exists()) {
				try {
					File dir = logFile.getParentFile();
					if (!dir.exists()) {
						dir.mkdirs();
					}
					logFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					lastFileName = null;
					logFile = null;
					return false;
				}
			}
			try {
				bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
			} catch (Exception e) {
				e.printStackTrace();
				lastFileName = null;
				logFile = null;
				return false;
			}
			return true;
		}

		public boolean close() {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				} finally {
					// Fields are reset even when close fails, which makes saveLogs treat the
					// writer as unopened.
					bufferedWriter = null;
					lastFileName = null;
					logFile = null;
				}
				return true;
			}
			return true;
		}

		public void append(String str) {
			try {
				bufferedWriter.write(str);
				// Flushing each write keeps logFile.length() current for shouldBackup.
				bufferedWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public boolean shouldBackup() {
			// Checked before writing, so the file can pass the limit by one entry before rotation.
			return logFile.length() > MAX_FILE_SIZE;
		}
	}

	public static void saveLogs(String logs) {
		// A null last name means no file is open; MIMC_FILE_NAME is read only then, so setFileName
		// does not affect an already open writer.
		String backupFileName = writer.getLastFileName();
		if (backupFileName == null) {
			if (!writer.open(MIMC_FILE_NAME)) {
				return;
			}
			backupFileName = writer.getLastFileName();
		}
		File file = writer.getFile();
		// Rotation: close, drop the old backup, rename the full file to BACKUP_FILE_NAME and
		// reopen the same name, which creates an empty file; e.g. a mimc.log over 50 MB becomes
		// mimc.bak and logging continues in a new mimc.log.
		if (writer.shouldBackup()) {
			writer.close();
			File bak = new File(savePath, BACKUP_FILE_NAME);
			if (bak.exists()) {
				bak.delete();
			}
			file.renameTo(bak);
			if (!writer.open(backupFileName)) {
				return;
			}
		}
		writer.append(logs);
	}

}
