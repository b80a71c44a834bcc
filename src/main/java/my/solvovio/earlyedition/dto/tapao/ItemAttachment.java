package my.solvovio.earlyedition.dto.tapao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** The itemAttachment of an item. Its fields are not read: the photo is fetched by item id. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemAttachment implements Serializable {
}
