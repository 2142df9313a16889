/*
 * Static date helpers that parse ISO-8601 date strings, shift a Date by whole days, and count the
 * days between LocalDates, turning bad input into ParameterException.
 */
package com.valbeto.util;

import com.valbeto.exception.ParameterException;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class DateUtil {
    
    public static LocalDate parse(String dateStr) {
        if(dateStr == null) {
            throw new ParameterException("日期为空");
        }
        
        try {
            return LocalDate.parse(dateStr);
        }catch(Exception e) {
            throw new ParameterException("日期格式不正确");
        }
    }
    
    public static Date addDate(Date date, int day) {
        if(date == null) {
            throw new ParameterException("日期为空");
        }
        
        // The 24L makes the product long, so large day counts do not overflow int; for example,
        // day = 30 adds 2,592,000,000 ms.
        return new Date(date.getTime() + day *24L*60*60*1000);
    }
    
    public static int daysBetween(LocalDate from, LocalDate to) {
        int difference = (int) ChronoUnit.DAYS.between(from, to);
        return Math.abs(difference);
    }
}
