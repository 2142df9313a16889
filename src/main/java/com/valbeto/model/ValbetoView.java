package com.valbeto.model;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A row of t_valbeto without its content.
 */
@Entity
@Table(name = "t_valbeto")
public class ValbetoView extends ValbetoBase {
}
