package GUIData;

import FentaRix.GraphicalLink;
import FentaRix.TopologyDisplay_Static;

import ModelData.GlobalVariables;

/**
 * The characteristics of the drawn link that was right-clicked in the topology editor
 * (TopologyDisplay_Static.linkWherePressed). The rows start with that link's values, and
 * UpdateInputData writes the entries back into it; the interface type is typed as one of the
 * interfaceTypes names.
 */
public class Link_Characteristics extends InputClassesBaseClass {

	public JNWLongInteger data_rate;
	public JNWString interface_type;
	public JNWDouble bit_error_rate;
	public JNWDouble transmission_delay;

	public Link_Characteristics() {
		GraphicalLink link = TopologyDisplay_Static.linkVector.get(TopologyDisplay_Static.linkWherePressed);
		data_rate = new JNWLongInteger(link.dataRate);
		interface_type = new JNWString(link.interfaceType.toString());
		bit_error_rate = new JNWDouble(link.bitErrorRate);
		transmission_delay = new JNWDouble(link.transmissionDelay);
	}


	public void UpdateInputData() {
		GraphicalLink link = TopologyDisplay_Static.linkVector.get(TopologyDisplay_Static.linkWherePressed);
		link.dataRate = (int) data_rate.getLong();
		link.bitErrorRate = (float) bit_error_rate.getDouble();
		link.transmissionDelay = (float) transmission_delay.getDouble();
		link.interfaceType = GlobalVariables.interfaceTypes.valueOf(interface_type.getString().trim());
	}

}
