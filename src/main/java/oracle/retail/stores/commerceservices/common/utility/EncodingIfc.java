package oracle.retail.stores.commerceservices.common.utility;

// ---------------------------------------------------------------------------
/**
Encodings should implement the toString() method to return it's supported encoding string
*/
// ---------------------------------------------------------------------------
public interface EncodingIfc extends oracle.retail.stores.common.utility.EncodingIfc
{
	
}
