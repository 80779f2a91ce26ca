/*
 * Stand-in for the management system's (the host's) IPersonalitySpecifics, which is not part of
 * this library. The host validates a spec file against the schema it gets here and hands the
 * parsed document to analyzeDocument.
 */
package cmf.base.personality;

import java.io.Serializable;

import javax.xml.transform.Source;

import org.w3c.dom.Document;

public interface IPersonalitySpecifics {

    Source buildSchemaSource();

    Serializable analyzeDocument(Document doc);
}
