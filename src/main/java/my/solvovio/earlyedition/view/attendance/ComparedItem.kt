/*
 * Pairs an attendance id with the time used to sort it.
 */
package my.solvovio.earlyedition.view.attendance

import java.sql.Timestamp

public class ComparedItem{
    var id:Int?=null
    lateinit var date:Timestamp
}
