/*
 * Rewrites a SQL script, line by line, into DB2 forms. filter reads every line and passes it
 * through a fixed chain of one-line rewrites (DATETIME, NOW(*), LASTSUNDAY markers, BLOB sizes,
 * auto_increment, CONCAT). It then runs whole-script passes that cut trailing comments and move
 * ALTER TABLE and CREATE INDEX statements after all other lines, and writes the result. Each
 * rewrite shown here takes and returns one String, and each script pass takes and returns a Vector
 * of lines. main connects filter either to two files or to the standard streams.
 */
package oracle.retail.stores.datafilters;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class Db2DataFilter extends DataFilter
{
   public static final String revisionNumber = "$Revision: /main/14 $";
   
   /**
    * Searched for, case-sensitively, by currentDateToTimestamp in lines that begin with VALUES.
    */
   protected final static String CURRENT_DATE = "CURRENT_DATE";

   /**
    * With fewer than two arguments it filters standard input to standard output in the platform
    * charset and then calls writeAlterSQL. Exceptions are printed and not rethrown, so main
    * returns normally either way.
    */
   public static void main(String args[])
   {
      Db2DataFilter filter = new Db2DataFilter();

     try
      {
         if (args.length < 2)
         {
            filter.filter(System.in, System.out, null);
            filter.writeAlterSQL(System.out);
         } else
         {
            System.out.println("input file is: " + args[0]);
            System.out.println("output file is: " + args[1]);
            try (FileInputStream fis = new FileInputStream(args[0]))
            {
               try (FileOutputStream fos = new FileOutputStream(args[1]))
               {
                  // An optional third argument names one charset, used both for reading the input
                  // file and for writing the output file.
                  String encoding = args.length < 3 ? null : args[2];
                  filter.filter(fis, fos, encoding);
               }
            }
         }
      }
      catch (Exception e)
      {
         System.err.println("+++Exception:");
         e.printStackTrace();
      }
   }
   
   /**
    * A null encoding means the platform default charset. A name the platform does not know makes
    * the reader constructor throw before any line is read.
    */
   public void filter (InputStream in, OutputStream out, String encoding)
      throws IOException
   {
      BufferedReader reader;
      BufferedWriter writer;

      if (encoding == null)
      {
         reader = new BufferedReader(new InputStreamReader(in));
         writer = new BufferedWriter(new OutputStreamWriter(out));
      }
      else
      {
         reader = new BufferedReader(new InputStreamReader(in, encoding));
         writer = new BufferedWriter(new OutputStreamWriter(out, encoding));
      }

      String s = "";
      // The whole script is held in memory because alterTableFix moves statements from anywhere in
      // the file to its end.
      Vector<String> file = new Vector<>();

      int count = 0;
      while ( (s = reader.readLine()) != null) {
         count++;
         try {
            // Each rewrite gets the output of the one before it. If one throws, the rewrites after
            // it are skipped for this line only.
            s = convertVariableDateTime(s);
            s = convertDatetimeToTimestamp(s);
            s = convertCurrentTimestamp(s);
            s = convertToLastSundayTimestamp(s);
            s = convertDefaultBlob(s);
            s = blobFix(s);
            s = autoIncrementFix(s);
            s = concatFix(s);
            s = stripSequenceSQL(s);
         } catch (Exception e) {
            // The line is kept as far as it was converted, and reading goes on.
            System.err.println("+++Problem on line " + count);
            System.err.println("+++Last line read " + s);
            e.printStackTrace();
         }
         file.add(s);
      }

      // Comments are cut only after the one-line rewrites, so comment text is rewritten first and
      // then dropped. The ALTER and CREATE INDEX regrouping comes last and sees lines that are
      // already stripped.
      file = commentsFix(file);
      file = dropTableFix(file);

      file = alterTableFix(file);

      ListIterator e = file.listIterator();
      while (e.hasNext()) {
         writer.write(e.next().toString());
         writer.newLine();
      }
      // Closing the writer flushes its buffer and closes the stream passed in as out.
      reader.close();
      writer.close();
   }

   @Override
   public String stripSequenceSQL(String s)
   {
      // Lines pass through unchanged here.
      return(s);
   }

   /**
    * Keeps every line that is neither ALTER TABLE nor CREATE INDEX in its original order, then
    * appends CREATE INDEX lines, then other ALTER lines, then primary keys, then foreign keys.
    */
   @Override
   public Vector<String> alterTableFix (Vector<String> file)
   {
      Vector<String> newSQL = new Vector<>();
      Vector<String> primarySQL = new Vector<>();
      Vector<String> foreignSQL = new Vector<>();
      Vector<String> otherSQL = new Vector<>();
      Vector<String> createIndexSQL = new Vector<>();

      int count=0;
      try {
         String line;
         ListIterator<String> e = file.listIterator();
         while (e.hasNext())
         {
            count = e.nextIndex();
            line = e.next().toString();
            // The tests use startsWith and are case-sensitive, so indented or lowercase ALTER and
            // CREATE INDEX lines stay where they are.
            if ( line.startsWith("ALTER TABLE") )
            {
               // PRIMARY KEY is tested before FOREIGN KEY, and both before ADD, because key
               // constraints also contain ADD. ADD counts only as a word, not inside a name such
               // as ADDRESS, and ADD CONSTRAINT gets no COLUMN.
               if (line.indexOf("PRIMARY KEY") != -1)
               {
                  primarySQL.add(line);
               }
               else if (line.indexOf("FOREIGN KEY") != -1)
               {
                  foreignSQL.add(line);
               }
               else if (line.matches(".*\\bADD\\b.*"))
               {
                  // Example: "ALTER TABLE T ADD C INTEGER" becomes "ALTER TABLE T ADD COLUMN C
                  // INTEGER".
                  otherSQL.add(line.replaceAll("\\bADD\\b(?! CONSTRAINT)", "ADD COLUMN"));
               }
               else if (line.indexOf("DROP") != -1)
               {
                  otherSQL.add(line);
               }
               else if (line.indexOf("MODIFY") != -1)
               {
                  // Examples: "MODIFY C NOT NULL" becomes "ALTER COLUMN C SET NOT NULL", and
                  // "MODIFY C VARCHAR(20)" becomes "ALTER COLUMN C SET DATA TYPE VARCHAR(20)".
                  // Words are split on single spaces, and the result is trimmed of the leading
                  // space.
                  StringBuilder strBuf = new StringBuilder();
                  String[] words = line.split(" ");
                  for (int i=0; i < words.length; i++)
                  {
                     if (words[i].startsWith("MODIFY"))
                     {
                        strBuf.append(" ").append("ALTER COLUMN");
                        strBuf.append(" ").append(words[++i]);
                        // At least two words must follow MODIFY. Otherwise the index runs past the
                        // array and the catch below ends the whole pass.
                        if (words[++i].startsWith("DEFAULT"))
                        {
                           strBuf.append(" ").append("SET DEFAULT VALUE");
                        }
                        else if (words[i].startsWith("NOT"))
                        {
                           strBuf.append(" ").append("SET NOT");
                        }
                        else
                        {
                           strBuf.append(" ").append("SET DATA TYPE");
                           strBuf.append(" ").append(words[i]);
                        }
                     }
                     else
                  	   strBuf.append(" ").append(words[i]);
                  }
                  otherSQL.add(strBuf.toString().trim());
               }
               else
               {
                  // Such a line is reported on standard output and left out of the result.
                  System.out.println("+++THIS WASN'T CAUGHT!!!: " + line);
               }
            }
            else if (line.startsWith("CREATE INDEX"))
            {
               createIndexSQL.add(line);
            } else
            {
               newSQL.add(line);
            }
         }
         // Indexes and keys come after every CREATE TABLE, and foreign keys come after the primary
         // keys they can refer to.
         newSQL.addAll(createIndexSQL);
         newSQL.addAll(otherSQL);
         newSQL.addAll(primarySQL);
         newSQL.addAll(foreignSQL);
       } catch (Exception e) {
         // When a line throws, only the lines already put into newSQL are returned. The grouped
         // CREATE INDEX and ALTER lines are not appended.
         System.err.println("+++Exception from input line: " + count);
         e.printStackTrace();
       }
       return(newSQL);
   }

   @Override
   public String autoIncrementFix(String s)
   {
      // Example: "ID INTEGER auto_increment," becomes "ID INTEGER GENERATED BY DEFAULT AS
      // IDENTITY,".
      int begin = 0;
      int end;
      String db2AutoIncKeywords = " GENERATED BY DEFAULT AS IDENTITY";
      // Only the first match is replaced. Both spellings have the same length, so the lengths
      // taken from " auto_increment" below are right for either.
      if ((end = s.indexOf(" auto_increment")) == -1 && (end = s.indexOf(" AUTO_INCREMENT"))
        == -1)
      {
         return s;
      }

      StringBuffer sb =
         new StringBuffer(s.length() - " auto_increment"
            .length() + db2AutoIncKeywords.length());
      sb.append(s.substring(begin, end));
      sb.append(db2AutoIncKeywords);
      begin = end + " auto_increment".length();
      sb.append(s.substring(begin));
      return sb.toString();
   }

   /**
    * Lines are never removed, so the count and order of lines stay the same; only their tails are
    * cut.
    */
   public Vector commentsFix (Vector file)
   {
      Vector<String> newTable = new Vector<>();
      int count=0;
      try {
         String line;
         ListIterator e = file.listIterator();
         while (e.hasNext())
         {
            count = e.nextIndex();
            line = e.next().toString();
            // A "--" inside a quoted literal is no comment.
            int mark = indexOfComment(line);
            // Only a mark after the first character cuts the line. A line that begins with the
            // mark is kept whole.
            if (mark > 0)
            {
               line = line.substring(0,mark);
            }
            newTable.add(line);
         }
      } catch (Exception e) {
         System.err.println("+++Exception from input line: " + count);
         e.printStackTrace();
      }
      return(newTable);
   }

   public String convertDatetimeToTimestamp(String s)
   {
      // Matching is done on an upper-cased copy, but the cut points are taken from the original
      // string. The replacement is always upper case, so "D datetime NOT NULL" becomes "D
      // TIMESTAMP NOT NULL".
      StringBuffer sb=new StringBuffer(s.length());
      String datetime=" DATETIME";
      String timestamp=" TIMESTAMP";
      int begin=0;
      int end;
      // A line whose only match sits at index 0 is left unchanged.
      if (s.toUpperCase().lastIndexOf(datetime) > 0) {
        while ( (end=s.toUpperCase().indexOf(datetime,begin)) >= 0) {
           sb.append(s.substring(begin,end));
           sb.append(timestamp);
           begin=end+datetime.length();
        }
      }
      sb.append(s.substring(begin));
      return(sb.toString());
   }

   @Override
   public String convertCurrentTimestamp(String s)
   {

      // Every exact, case-sensitive "NOW(*)" is replaced.
      StringBuffer sb=new StringBuffer(s.length());
      String datetime="NOW(*)";
      String timestamp="CURRENT TIMESTAMP";
      int begin=0;
      int end;

      while ( (end=s.indexOf(datetime,begin)) >= 0) {
           sb.append(s.substring(begin,end));
          sb.append(timestamp);
          begin=end+datetime.length();
      }
      sb.append(s.substring(begin));
      return(sb.toString());
   }

   public String blobFix(String s)
   {

      // Every "BLOB" becomes "BLOB(1000M)", including one inside a longer word, unless the line
      // already has a "BLOB(" anywhere. In that case no BLOB in the line is changed.
      String returnString=s;
      StringBuffer sb=new StringBuffer(s.length());
      String blob="BLOB";
      int begin=0;
      int end=0;

      if (s.indexOf("BLOB(") == -1)
      {
         while ( (end=s.indexOf(blob,begin)) >= 0) {
              sb.append(s.substring(begin,end));
             sb.append("BLOB(1000M)");
             begin=end + blob.length();
         }
         sb.append(s.substring(begin));
         returnString = sb.toString();
      }
      return(returnString);
   }

   /**
    * Wraps each argument of the first CONCAT call in VALUE(arg,'') so that a null argument gives
    * an empty string. Example: "CONCAT(A, B)" becomes "CONCAT(VALUE(A,''), VALUE( B,''))".
    */
   public String concatFix(String s)
   {
      if (s.indexOf("CONCAT(") == -1)
      {
         return(s);
      }
        // Mask quoted ", " literals so they are not split as argument separators
        StringBuffer sb=new StringBuffer(s.length());
        int begin=0;
        int end=0;
        String commastringhack="', '";
        while ( (end=s.indexOf(commastringhack,begin)) >= 0) {
            sb.append(s.substring(begin,end));
            sb.append("COMMASTRINGHACK");
            begin=end+commastringhack.length();
        }
        sb.append(s.substring(begin));
      // Only the CONCAT call, up to the ')' that closes it, is split; the text before and after
      // it is kept as it is.
      int first=sb.indexOf("CONCAT(");
      int last=first+"CONCAT(".length();
      // Counts parentheses from depth 1. It stops with last just past the ')' that brings the
      // depth to 0, or at the end of the line.
      for (int depth=1; depth > 0 && last < sb.length(); last++)
      {
         depth += sb.charAt(last) == '(' ? 1 : sb.charAt(last) == ')' ? -1 : 0;
      }
      // Splits on commas, giving for example "CONCAT(A" and " B)". The first token is wrapped by
      // inserting VALUE after its last '('.
      StringTokenizer st = new StringTokenizer(sb.substring(first, last),",");
      String temp=st.nextToken();
      begin=temp.lastIndexOf("(");
      StringBuffer returnLine = new StringBuffer(sb.substring(0, first));
      returnLine.append(temp.substring(0, begin));
      returnLine.append("(VALUE");
      returnLine.append(temp.substring(begin));
      returnLine.append(",'')");
      while (st.hasMoreElements()) {
          returnLine.append(", VALUE(");

          temp=st.nextToken();
          // A middle argument, as in "CONCAT(A, B, C)", has no ')' and is wrapped whole.
          begin=temp.indexOf(')') == -1 ? temp.length() : temp.indexOf(')');

          // For a last argument that is itself a call, such as " F(G(X)))", each further '(' moves
          // the cut one ')' further on. The cut lands after "F(G(X))", and the final ')' of CONCAT
          // stays outside the VALUE.
          if (temp.indexOf(")") != temp.lastIndexOf(")"))
          {

              int openParnsPos = temp.indexOf("(");
              begin = temp.indexOf(')');
              while (openParnsPos < temp.lastIndexOf("("))
              {
                  openParnsPos = temp.indexOf('(', (openParnsPos + 1) );
                  begin = temp.indexOf(')', (begin + 1) );
              }
              returnLine.append(temp.substring(0, begin+1));
              returnLine.append(",'')");
              returnLine.append(temp.substring(begin+1));
          }
          else
          {
              returnLine.append(temp.substring(0, begin));
              returnLine.append(",'')");
              returnLine.append(temp.substring(begin));
          }
      }
      returnLine.append(sb.substring(last));

      // Turns the masked literals back into "', '" in the rebuilt line.
      sb=new StringBuffer(returnLine.length());
      begin=0;
      end=0;
       while ( (end=returnLine.toString().indexOf("COMMASTRINGHACK",begin)) >= 0) {
            sb.append(returnLine.substring(begin,end));
            sb.append(commastringhack);
            begin=end+"COMMASTRINGHACK".length();
        }
        sb.append(returnLine.substring(begin));
      return sb.toString();
   }
   
   /**
    * Only lines that begin with VALUES are changed. In them, each CURRENT_DATE becomes
    * TIMESTAMP_ISO(CURRENT DATE).
    */
   public String currentDateToTimestamp(String s)
   {
      StringBuffer sb=new StringBuffer(s.length());
      int begin=0;
      int end;

      if (s.indexOf("VALUES") == 0)
      {
         while ( (end=s.indexOf(CURRENT_DATE,begin)) >= 0) {
            sb.append(s.substring(begin,end));
            sb.append("TIMESTAMP_ISO(CURRENT DATE)");
            begin=end+CURRENT_DATE.length();
         }
      }
      sb.append(s.substring(begin));
      return(sb.toString());
   }

   @Override
   public String convertToLastSundayTimestamp(String s)
   {
      // DAY_OF_WEEK is 1 on Sunday and 7 on Saturday, so day - 1 is the number of days back to the
      // most recent Sunday (0 on a Sunday). The result depends on the date and default time zone
      // at the moment the filter runs.
      Calendar now = Calendar.getInstance();
      int day = now.get(Calendar.DAY_OF_WEEK);
      StringBuffer sb=new StringBuffer(s.length());
      int begin=0;
      int end;
      int weeks=0;
      while ( (end=s.indexOf("LASTSUNDAY",begin)) >= 0) {
         weeks=0;
         sb.append(s.substring(begin,end));
         begin=end+"LASTSUNDAY".length();
         // The week count is the one digit right after a "-" that directly follows the marker.
         // With no such "-", the offset is 0 weeks.
         if ( (end=s.indexOf("-",begin)) == begin)
         {
            // Only one character is read. A "-" at the very end of the line makes charAt throw,
            // and filter then keeps the line as it was before this rewrite.
            weeks = Character.getNumericValue(s.charAt(end+1));
            begin=end+2;
         }
         // Example: on a Wednesday (day 4), "LASTSUNDAY-2" becomes "CURRENT DATE - 17 DAYS", which
         // is 3 + 2 * 7.
         sb.append("CURRENT DATE - " + ( day - 1 + (weeks * 7) ) + " DAYS");
      }
      sb.append(s.substring(begin));
      return(sb.toString());
   }
}
