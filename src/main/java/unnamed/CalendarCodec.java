/*
 * Reads and writes java.util.Calendar values for the JSON parser and serializer. On reading it
 * lets the global parser config produce a value and wraps a Date in a Calendar using the lexer's
 * time zone and locale. On writing it either emits a quoted ISO 8601 string with a zone suffix or
 * hands the Calendar's Date to the serializer's normal path.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

public class CalendarCodec implements ObjectWriter, ObjectDeserializer
{
    
    /**
     * Shared instance; the codec keeps no per-call state.
     */
    public final static CalendarCodec instance = new CalendarCodec();
    
    @Override
    public <T> T deserialze(DefaultJsonParser parser, Type clazz, Object fieldName)
    {
        
        // Parsing is delegated to the global config, which may already return a Calendar; that
        // case is returned unchanged.
        Object value = ParserConfig.global.deserialze(parser, clazz, fieldName);
        if (value instanceof Calendar)
        {
            return (T)value;
        }
        
        // Anything else is treated as a Date; a null result, such as from a JSON null, stays null.
        Date date = (Date)value;
        if (date == null)
        {
            return null;
        }
        
        JsonLexer lexer = parser.lexer;
        
        // The Calendar takes the lexer's zone and locale, so its field values depend on the parser
        // settings, not only on the instant.
        Calendar calendar = Calendar.getInstance(lexer.getTimeZone(), lexer.getLocale());
        calendar.setTime(date);
        
        return (T)calendar;
    }
    
    @Override
    public void write(JsonSerializerContext serializer, Object object, Object fieldName, Type fieldType, int features)
        throws IOException
    {
        SerializeWriter out = serializer.out;
        
        if (object == null)
        {
            out.writeNull();
            return;
        }
        
        Calendar calendar = (Calendar)object;
        // Without UseISO8601DateFormat the Calendar is written as its Date through the serializer.
        if (out.isEnabled(SerializerFeature.UseISO8601DateFormat))
        {
            // The quote character follows UseSingleQuotes so the string matches the rest of the
            // output.
            char quote =
                out.isEnabled(SerializerFeature.UseSingleQuotes) ? '\'' : '"';
            out.appendChar(quote);
            
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, hence the +1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int millis = calendar.get(Calendar.MILLISECOND);
            
            char[] buf;
            // Three shapes: with nonzero milliseconds the full form with .SSS, at exactly midnight
            // only the date, otherwise date and time without a fraction; for example 08:30:00.000
            // gives the last form ending in T08:30:00.
            if (millis != 0)
            {
                buf = "0000-00-00T00:00:00.000".toCharArray();
                // Each second argument is the position just past that field in the template: 4
                // after the year, 7 after the month, 10 after the day, then 13, 16, 19 and 23.
                NumberUtils.putDigits(millis, 23, buf);
                NumberUtils.putDigits(second, 19, buf);
                NumberUtils.putDigits(minute, 16, buf);
                NumberUtils.putDigits(hour, 13, buf);
                NumberUtils.putDigits(day, 10, buf);
                NumberUtils.putDigits(month, 7, buf);
                NumberUtils.putDigits(year, 4, buf);
            }
            else
            {
                if (second == 0 && minute == 0 && hour == 0)
                {
                    // only yyyy-MM-dd
                    buf = "0000-00-00".toCharArray();
                    NumberUtils.putDigits(day, 10, buf);
                    NumberUtils.putDigits(month, 7, buf);
                    NumberUtils.putDigits(year, 4, buf);
                }
                else
                {
                    // only yyyy-MM-ddTHH:mm:ss
                    buf = "0000-00-00T00:00:00".toCharArray();
                    NumberUtils.putDigits(second, 19, buf);
                    NumberUtils.putDigits(minute, 16, buf);
                    NumberUtils.putDigits(hour, 13, buf);
                    NumberUtils.putDigits(day, 10, buf);
                    NumberUtils.putDigits(month, 7, buf);
                    NumberUtils.putDigits(year, 4, buf);
                }
            }
            out.write(buf);
            
            // ZONE_OFFSET plus DST_OFFSET is the offset in effect for these fields, kept in minutes.
            // A 19800000 ms (5.5 h) offset gives 330 and is written "+05:30".
            int offset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000;
            // A zero total offset is written as the single letter Z.
            if (offset == 0)
            {
                out.appendString("Z");
            }
            else
            {
                if (offset > 0)
                {
                    out.appendString("+");
                    out.appendString(String.format("%02d", offset / 60));
                    out.appendString(String.format(":%02d", offset % 60));
                }
                else
                {
                    // Negative offsets are formatted from their absolute value with a minus sign,
                    // so -300 minutes gives "-05:00".
                    out.appendString("-");
                    out.appendString(String.format("%02d", -offset / 60));
                    out.appendString(String.format(":%02d", -offset % 60));
                }
            }
            out.appendChar(quote);
        }
        else
        {
            Date date = calendar.getTime();
            serializer.writeValue(date);
        }
    }
    
    @Override
    public int getFastMatchToken()
    {
        // integer literal token
        return 2;
    }
    
}
