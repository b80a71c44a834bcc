/*
 * Serializable type that declares no fields or methods of its own.
 */
package my.solvovio.earlyedition.dto.expert;

import java.io.Serializable;

public class ExpertGrant implements Serializable{
}
