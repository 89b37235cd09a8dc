/*
 * Process-wide singleton that accumulates pending usage amounts and counts, and starts a
 * background license refresh when enough has built up. Each total and the last report time has its
 * own lock. addAmount and addCount add under their lock and then, if asked, decide whether to
 * report. More than 12 hours since the last report always triggers one. Otherwise a report needs
 * more than 5 seconds elapsed and a pending total above its threshold. Nothing is added while the
 * license status is 0.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker {
    private static UsageTracker INSTANCE = new UsageTracker();
    private double pendingAmount = 0;
    private long pendingCount = 0;

    // lock objects
    private Lock countLock = new ReentrantLock();
    private Lock amountLock = new ReentrantLock();
    
    private long lastReportTime = 0;
    private Lock reportTimeLock = new ReentrantLock();
    
    /**
     * Both checks are strict: a pending amount of exactly 100, or a count of exactly 30, does not
     * trigger a report.
     */
    private final double AMOUNT_THRESHOLD = 100;
    private final long COUNT_THRESHOLD = 30;
    
    private final long MIN_INTERVAL_MS = 5000;//5 seconds
    private final long MAX_INTERVAL_MS = 12 * 60 * 60 * 1000;//12 hours
    
    long lastMark = -1;
    int pendingEvents = 0;
    Lock eventLock = new ReentrantLock();

	long lastCheckTime = -1;
    Lock checkLock = new ReentrantLock();
    
    private UsageTracker() {
    }

    public static UsageTracker getInstance(){
        return INSTANCE;
    }
    
    /**
     * Reads under reportTimeLock so that threads in addAmount and addCount see the latest value
     * written by setLastReportTime.
     */
    private long getLastReportTime() {
    	long v = 0;
    	reportTimeLock.lock();
    	try {
    		v = lastReportTime;
    	} finally {
    		reportTimeLock.unlock();	
    	}
    	return v;
    }
    
    private void setLastReportTime(long value) {
    	reportTimeLock.lock();
    	try {
    		lastReportTime = value;
    	} finally {
    		reportTimeLock.unlock();	
    	}
    }
    
    
    void addAmount(double amount, boolean shouldCheck){
    	if(License2.getLicenseStatus() == 0)
    		return;
    	
    	double amountLocal = 0;
    	amountLock.lock();
    	try{
    		pendingAmount += amount;
        	amountLocal = pendingAmount;
    	}finally{
    		amountLock.unlock();
    	}
    	
    	if(shouldCheck){
    		boolean needReport = false;
    		long elapsed;
    		// lastReportTime starts at 0, so the first check sees the whole epoch time as elapsed
    		// and reports at once. Later, with an amount of 150, a report 3000 ms ago gives no
    		// report, while one 6000 ms ago does.
    		if((elapsed = System.currentTimeMillis() - getLastReportTime()) <= MAX_INTERVAL_MS){
    			
    	    	if(elapsed > MIN_INTERVAL_MS && amountLocal > AMOUNT_THRESHOLD){
    	    		needReport = true;    		
    	    	}
    		}else{
    			needReport = true;
    		}
    		     		
    		if(needReport){
    			new ReportThread(this).start();
    			// The report time is stamped right after the thread starts, so the next 5 seconds
    			// of calls skip reporting.
    			setLastReportTime(System.currentTimeMillis());
    		}
    	}
    }
    
    /**
     * Always runs the report check.
     */
    void addCount(long count){
    	addCount(count, true);
    }
    
    void addCount(long amount, boolean shouldCheck){
    	if(License2.getLicenseStatus() == 0)
    		return;
    	
    	long countLocal = 0;
    	
    	countLock.lock();
    	try{
    		pendingCount += amount;
    		countLocal = pendingCount;   		
    	}finally{
    		countLock.unlock();
    	}
    	
    	if(shouldCheck){

    		boolean needReport = false;
    		
    		long elapsed;
    		if((elapsed = System.currentTimeMillis() - getLastReportTime()) <= MAX_INTERVAL_MS){
    			
    	    	// Same rule as addAmount but for the count. For example, 31 pending after 6
    	    	// seconds reports, and 30 does not.
    	    	if(elapsed > MIN_INTERVAL_MS && countLocal > COUNT_THRESHOLD){
    	    		needReport = true;
    	    	}
    		}else{
    			needReport = true;
    		}
    		     		
    		if(needReport){
    			new ReportThread(this).start();
    			setLastReportTime(System.currentTimeMillis());
    		}
    	}
    }
    
    
    /**
     * Returns the pending total and resets it to 0 in one locked step, so no concurrent add is
     * lost between the read and the reset.
     */
    double drainAmount(){
    	double result = 0;
    	amountLock.lock();
    	try{
    		result = pendingAmount;
    		pendingAmount = 0;
    	}finally{
    		amountLock.unlock();
    	}
    	return result;
    }
    
    long drainCount(){
    	long result = 0;
    	countLock.lock();
    	try{
    		result = pendingCount;
    		pendingCount = 0;
    	}finally{
    		countLock.unlock();
    	}
    	return result;
    }
    
    
    /**
     * Runs License2's refreshLicense off the caller's thread and does nothing when getInstance
     * returns null.
     */
    class ReportThread extends  Thread {
    	final UsageTracker tracker;
    	
    	ReportThread(UsageTracker _tracker){
    		tracker = _tracker;
    	}
    	
    	@Override
    	public void run(){
    		License2 license = License2.getInstance();
			if(license != null)
				license.refreshLicense();
    	}
    }
}
