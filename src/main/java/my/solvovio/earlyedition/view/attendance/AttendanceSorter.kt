/*
 * Orders attendance records newest first, using one key time per record. sortAttendances derives a
 * key from each record's check-in and check-out times, sorts the keys in descending order, then
 * maps each key back to its record. The keys are ComparedItem objects holding the record's id and
 * the chosen time, so a record is found again by matching both id and time.
 */
package my.solvovio.earlyedition.view.attendance

import android.util.Log
import java.sql.Timestamp
import my.solvovio.earlyedition.dto.attendance.Attendance

public class AttendanceSorter{

    /**
     * Records with neither a check-in nor a check-out time get no key, so they are left out of the
     * returned list, which can then be shorter than the input.
     */
    public fun sortAttendances(attendanceList:List<Attendance>):List<Attendance>{


        val tempItemList= ArrayList<ComparedItem>()

        val mCheckedOut=Runnable {

        }

        attendanceList.forEach {
            val checkIn=it.checkInTime
            val checkOut=it.checkOutTime

            if(checkIn!=null && checkOut!=null){
                // With both times present, the key is the later one: check-in 08:00 and check-out
                // 17:00 give 17:00, while check-out 07:00 before check-in 09:00 gives 09:00; equal
                // times take the check-in.
                if(checkIn.before(checkOut)){
                    ComparedItem().apply {
                        this.date= Timestamp(checkOut.time)
                        this.id= it.id
                        tempItemList.add(this)
                    }
                }else{
                    ComparedItem().apply {
                        this.date= Timestamp(checkIn.time)
                        this.id= it.id
                        tempItemList.add(this)
                    }
                }
            }else if(checkIn!=null){
                ComparedItem().apply {
                    this.date= Timestamp(checkIn.time)
                    this.id= it.id
                    tempItemList.add(this)
                }
            }else if(checkOut!=null){
                ComparedItem().apply {
                    this.date= Timestamp(checkOut.time)
                    this.id= it.id

                    tempItemList.add(this)
                }
            }
        }

        // Latest date first
        tempItemList.sortWith(Comparator { o1, o2 ->
            when {
                o1.date.equals( o2.date ) -> 0
                // An earlier o1 returns 1 and sorts after o2, so keys 09:00 and 12:00 come out as
                // 12:00 then 09:00.
                o1.date.before( o2.date ) -> 1
                else -> -1
            }
        })

        Log.i("result :",tempItemList.toString())

        val realList= ArrayList<Attendance> ()

        // Each sorted key takes the first record not yet added with its id and a time equal to its
        // date, so every record appears once, and a key with a null id adds nothing.
        tempItemList.forEach {
            val itemId=it.id
            val itemTime=it.date?.time
            var matched=false

            attendanceList.forEach { attendance ->
                val tempId=attendance.id
                itemId?.let {
                    if(!matched && it.equals(tempId)
                        && (attendance.checkInTime?.time == itemTime || attendance.checkOutTime?.time == itemTime)
                        && realList.none { added -> added === attendance }){
                        realList.add(attendance)
                        matched=true
                    }

                }
            }
        }

        return realList
    }
}
