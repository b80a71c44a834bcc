/*
 * Groups one person's consultancy record: a nested Consultancy and PersonHcmVw, an
 * ImStatusKeahlian code row, four dates, a BigDecimal hod, an id and a verifiedFlag string.
 */
package my.solvovio.earlyedition.dto.expert.Consultancy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.Date;

import my.solvovio.earlyedition.dto.expert.research.ImStatusKeahlian;
import my.solvovio.earlyedition.dto.expert.research.PersonHcmVw;

/**
 * Extra JSON keys are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultancyPerson {

    private Date approvalDate;
    private Date approvalSubmitDate;
    private Consultancy consultancy;
    private BigDecimal hod;
    private Long id;
    private ImStatusKeahlian imStatusKeahlian;
    private Date offerDate;
    private Date offerReplyDate;
    private PersonHcmVw person;
    private String verifiedFlag;
}
